/*
 * Turns a billing result into the game's recharge callback on the main thread: an arg1 equal to
 * Purchase.ORDER_OK reports success, and any other value reports an error.
 */
package com.android.mm;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import dfw.ifast.dfwface;
import mm.purchasesdk.Purchase;

public class IAPHandler extends Handler {

	public IAPHandler(Activity activity) {
		super(Looper.getMainLooper());
	}

	// arg1 is the billing result
	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 == Purchase.ORDER_OK) {
			dfwface.chongzhi_ok();
		} else {
			dfwface.chongzhi_error();
		}
	}
}
