// Stand-in for the ad service's interstitial (an ad service: not here): loadAd delivers a plain ad
// to the listener on the main thread, show() presents it.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			listener.onReceiveAd(InterstitialAd.this);
		}
	};
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Always delivers an ad here; the real SDK can call onFailedToReceiveAd.
	 */
	public void loadAd(AdRequest request) {
		handler.post(deliver);
	}

	public void show() {
		Log.i("Ads", "show interstitial");
		listener.onPresentScreen(this);
	}

	public void stopLoading() {
		handler.removeCallbacks(deliver);
	}
}
