// Stand-in for the Huawei pay plug-in's service interface (a billing service: not here).
package com.android.huawei.pay.plugin;

import android.app.Activity;
import android.os.Handler;

import java.util.Map;

public interface IHuaweiPay {
	void startPay(Activity activity, Map<String, String> params, Handler handler, int what);
}
