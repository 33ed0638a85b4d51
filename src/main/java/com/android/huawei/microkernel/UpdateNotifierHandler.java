/*
 * A main-thread handler whose constructor accepts a context and a framework but keeps neither; it
 * overrides no message handling.
 */
package com.android.huawei.microkernel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.deviceCloud.microKernel.core.MicroKernelFramework;

public class UpdateNotifierHandler extends Handler {

	public UpdateNotifierHandler(Context context, MicroKernelFramework framework) {
		super(Looper.getMainLooper());
	}
}
