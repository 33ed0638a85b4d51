// Billing stand-in for the Huawei pay service (a billing service: not here): answers on the handler
// with Message what, arg1 0 when paid, else 1; unpaid unless a test's own call to setPaid(true).
package com.android.huawei.pay.plugin;

import android.app.Activity;
import android.os.Handler;

import java.util.Map;

public class HuaweiPay implements IHuaweiPay {
	private static boolean paid = false;

	public static void setPaid(boolean value) {
		paid = value;
	}

	@Override
	public void startPay(Activity activity, Map<String, String> params, Handler handler, int what) {
		handler.obtainMessage(what, paid ? 0 : 1, 0).sendToTarget();
	}
}
