/*
 * Process-wide singleton that also serves as the SDK listener for one interstitial spot.
 * initialize stores the activity and spot id, sets ready to false, and posts ImobileInitRunnable
 * once. loadAd posts ImobileLoadRunnable only after initialize has run. getReady returns the boxed
 * flag, which is null before initialize.
 */
package com.galridex.gameengine;

import android.app.Activity;

import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

public class ImobileInterstitialAdListener extends ImobileSdkAdListener {

	Activity activity;
	Boolean ready;
	String spotId;
	private boolean initialized = false;
	private static ImobileInterstitialAdListener instance = null;

	private ImobileInterstitialAdListener() {
	}

	public static synchronized ImobileInterstitialAdListener getInstance() {
		if (instance == null) {
			instance = new ImobileInterstitialAdListener();
		}
		return instance;
	}

	public synchronized void initialize(Activity activity, String publisherId,String mediaId, String spotId) {
		if (!this.initialized) {
			this.activity = activity;
			ready=false;
			this.spotId=spotId;
			this.activity.runOnUiThread(new ImobileInitRunnable(this,publisherId,mediaId));
			this.initialized = true;
		}
	}

	public void loadAd() {
		if (this.initialized) {
			this.activity.runOnUiThread(new ImobileLoadRunnable(this));
		}
	}
	
	public Boolean getReady(){
		return ready;
	}
		
}
