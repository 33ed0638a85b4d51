/*
 * Forwards each billing result to an IAPHandler as a message's arg1, so the result is handled on
 * that handler's main thread rather than on the caller's.
 */
package com.android.mm;

import android.content.Context;

import mm.purchasesdk.OnPurchaseListener;

public class IAPListener implements OnPurchaseListener {
	private final IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		this.iapHandler = iapHandler;
	}

	@Override
	public void onBillingFinish(int code) {
		iapHandler.obtainMessage(0, code, 0).sendToTarget();
	}
}
