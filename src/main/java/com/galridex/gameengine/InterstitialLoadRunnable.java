/*
 * Finds the spot with the given id in the manager's shared spot list and starts that spot's load.
 */
package com.galridex.gameengine;

import android.util.Log;

final class InterstitialLoadRunnable implements Runnable {
	final InterstitialAdManager owner;
	final int spotId;

	InterstitialLoadRunnable(InterstitialAdManager parent, int id) {
		this.owner = parent;
		this.spotId = id;
	}

	@Override
	public void run() {
		for (InterstitialSpot s : InterstitialAdManager.spots) {
			if (s.getSpotId() == spotId) {
				s.load();
				return;
			}
		}
		// Reached only when no spot in the list has this id; nothing loads then.
		Log.d("AdsInterstitialAdstir", "Spot[" + spotId + "] not found.");
	}
}
