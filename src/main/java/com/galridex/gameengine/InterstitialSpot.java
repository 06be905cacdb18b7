package com.galridex.gameengine;

import android.util.Log;

import com.ad_stir.interstitial.AdstirInterstitial;
import com.ad_stir.interstitial.AdstirInterstitialListener;

/**
 * One interstitial spot of InterstitialAdManager. It can show once its ad has loaded; showing
 * uses the ad up, so the spot must load again before it shows again.
 */
class InterstitialSpot implements AdstirInterstitialListener {
	final InterstitialAdManager parent;
	private final int spotId;
	private final AdstirInterstitial interstitial;
	private boolean loaded = false;

	InterstitialSpot(InterstitialAdManager parent, int spotId) {
		this.parent = parent;
		this.spotId = spotId;
		interstitial = new AdstirInterstitial(parent.activity, parent.publisherId, spotId);
		interstitial.setListener(this);
	}

	public int getSpotId() {
		return spotId;
	}

	public boolean canShow() {
		return loaded;
	}

	void load() {
		interstitial.load();
	}

	void show() {
		loaded = false;
		interstitial.show();
	}

	@Override
	public void onLoad() {
		Log.d("AdsInterstitialAdstir", "Spot[" + spotId + "] loaded.");
		loaded = true;
	}

	@Override
	public void onShow() {
		Log.d("AdsInterstitialAdstir", "Spot[" + spotId + "] shown.");
	}

	@Override
	public void onClose() {
		Log.d("AdsInterstitialAdstir", "Spot[" + spotId + "] closed.");
	}
}
