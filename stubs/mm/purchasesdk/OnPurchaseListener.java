// Stand-in for the MM billing SDK's listener (a billing service: not here).
package mm.purchasesdk;

public interface OnPurchaseListener {
	void onBillingFinish(int code);
}
