// Billing stand-in for the MM billing SDK (a billing service: not here): every order answers
// unpaid; only a test's own call to setPaid(true) changes that.
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
	public static final int ORDER_OK = 0;
	public static final int ORDER_FAILED = 1;
	private static final Purchase instance = new Purchase();
	private static boolean paid = false;

	public static Purchase getInstance() {
		return instance;
	}

	public static void setPaid(boolean value) {
		paid = value;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		listener.onBillingFinish(paid ? ORDER_OK : ORDER_FAILED);
	}
}
