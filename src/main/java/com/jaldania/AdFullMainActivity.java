/*
 * Activity that, when created, requests an interstitial ad and shows it once it arrives, and
 * starts the stat reporting service. It registers itself as the ad listener, but only onReceiveAd
 * acts: it shows the ad if the ad that arrived is this activity's own interstitial. onDestroy
 * stops any load still under way before the base class tears down.
 */
package com.jaldania;

import android.os.Bundle;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;

import ifast.com.game12.HUAWEI.card0320;

public class AdFullMainActivity extends card0320 implements AdListener {

	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		interstitialAd = new InterstitialAd(this, "YOUR_ADMOB_PUBLISHER_ID");
		AdRequest adRequest = new AdRequest();
		// The listener is set before loadAd so the receive callback is not missed.
		interstitialAd.setAdListener(this);
		interstitialAd.loadAd(adRequest);
		StatConfig.setAppKey("YOUR_MTA_APP_KEY");
		// debug
		StatConfig.setDebugEnable(true);
		// Turns on automatic capture of uncaught exceptions by the stat library.
		StatConfig.setAutoExceptionCaught(true);
		StatConfig.setStatSendStrategy(StatReportStrategy.APP_LAUNCH);
		StatService.startStatService(this, "YOUR_MTA_APP_KEY",
				"1.6.2");

	}

	@Override
	public void onDestroy() {
		interstitialAd.stopLoading();
		super.onDestroy();
	}

	@Override
	public void onDismissScreen(Ad ad) {

	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {

	}

	@Override
	public void onLeaveApplication(Ad ad) {

	}

	@Override
	public void onPresentScreen(Ad ad) {

	}

	@Override
	public void onReceiveAd(Ad ad) {
		// Checks identity so that only this activity's interstitial is shown.
		if(ad == interstitialAd)
			interstitialAd.show();
	}

}
