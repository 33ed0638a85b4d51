/*
 * Shows a recharge confirmation dialog on the UI thread. On OK it starts payment on the channel
 * named by gamechongzhi: either an MM order by paycode or a Huawei payment with amount, name and
 * description. Huawei answers through payHandler's arg1, and MM answers through dfwface.mListener.
 * Cancel reports chongzhi_exit, and a missing channel reports chongzhi_error.
 */
package ifast.com.game12.HUAWEI;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import dfw.ifast.dfwface;

import java.util.HashMap;
import java.util.Map;

public class UpdateManager {
	/**
	 * The message code passed to startPay; payHandler reads only arg1, not this code.
	 */
	static final int PAY_RESULT = 1;

	public Activity mContext;
	// this build's pay channel: "huawei" or "mm"
	public String gamechongzhi = "huawei";

	// the Huawei pay service answers here: arg1 0 when paid
	private final Handler payHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == 0) {
				dfwface.chongzhi_ok();
			} else {
				dfwface.chongzhi_error();
			}
		}
	};

	public UpdateManager(Activity context) {
		mContext = context;
	}

	public void chongzhi_msg(final String title, final String msg, final int a, int b, int c, int d) {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Because the dialog is not cancelable, it closes only through a button, so each
				// dialog ends in either pay or chongzhi_exit.
				new AlertDialog.Builder(mContext).setTitle(title).setMessage(msg).setCancelable(false)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								pay(title, msg, a);
							}
						})
						.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dfwface.chongzhi_exit();
							}
						}).show();
			}
		});
	}

	// a is what is bought: the MM paycode and the Huawei amount
	private void pay(String title, String msg, int a) {
		// A channel is used only once its SDK object exists. For example, "mm" with purchase_mm
		// still null falls through to the error branch.
		if (gamechongzhi.equals("mm") && dfwface.purchase_mm != null) {
			dfwface.purchase_mm.order(mContext, Integer.toString(a), dfwface.mListener);
		} else if (gamechongzhi.equals("huawei") && dfwface.payHelper != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("amount", Integer.toString(a));
			params.put("productName", title);
			params.put("productDesc", msg);
			dfwface.payHelper.startPay(mContext, params, payHandler, PAY_RESULT);
		} else {
			dfwface.chongzhi_error();
		}
	}
}
