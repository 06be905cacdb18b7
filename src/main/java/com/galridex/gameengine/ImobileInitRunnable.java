/*
 * Sets up one full-screen ad spot with the ad SDK for its owner, using the owner's activity and
 * spot id and the given publisher and media ids; the owner also receives the spot's events.
 */
package com.galridex.gameengine;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

final class ImobileInitRunnable implements Runnable {
	final ImobileInterstitialAdListener owner;
	final String publisherId;
	final String mediaId;

	ImobileInitRunnable(ImobileInterstitialAdListener parent, String publisherId, String mediaId) {
		this.owner = parent;
		this.publisherId = publisherId;
		this.mediaId = mediaId;
	}

	@Override
	public void run() {
		// Registers the full-screen spot, attaches the listener, then starts loading its ad.
		ImobileSdkAd.registerSpot(owner.activity, publisherId, mediaId, owner.spotId);
		// The listener is attached before start, so no event of the first load can arrive before
		// it is in place.
		ImobileSdkAd.setListener(owner.spotId, owner);
		ImobileSdkAd.start(owner.spotId);
	}
}
