/*
 * Asks the ad SDK to show the owner's spot in the owner's activity.
 */
package com.galridex.gameengine;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

final class ImobileLoadRunnable implements Runnable {
	final ImobileInterstitialAdListener owner;

	ImobileLoadRunnable(ImobileInterstitialAdListener parent) {
		this.owner = parent;
	}

	@Override
	public void run() {
		ImobileSdkAd.showAd(owner.activity, owner.spotId);
	}
}
