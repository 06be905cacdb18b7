/*
 * Process-wide singleton that owns one reward video object. initialize posts the object's creation
 * to the UI thread, the lifecycle methods forward to the object, and show plays it when it is
 * prepared. The object field stays null until the posted task runs, so each forward and query
 * checks for null first. show sets playRequested so that the listener grants a reward only for
 * plays started here; when no object exists or no ad is prepared, show posts a retry dialog
 * instead.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.util.Log;

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieReward;

public class AdfurikunVideoManager {

	Activity activity;
	AdfurikunMovieReward movieReward;
	/**
	 * Set by show just before play and cleared by the listener when it grants the reward.
	 */
	boolean playRequested;
	private boolean initialized = false;
	private static AdfurikunVideoManager instance = null;

	private AdfurikunVideoManager() {
	}

	public static synchronized AdfurikunVideoManager getInstance() {
		if (instance == null) {
			instance = new AdfurikunVideoManager();
		}
		return instance;
	}

	public void initialize(Activity activity, String appKey) {
		// Only the first call takes effect; later calls are ignored, even when they pass a
		// different activity or key.
		if (!this.initialized) {
			this.activity = activity;
			
			this.activity.runOnUiThread(new AdfurikunInitRunnable(this, appKey));
			
			this.playRequested = false;
			this.initialized = true;
		}
	}
	
	public void onStart() {
		if( this.movieReward!=null ) {
			this.movieReward.onStart();
		}
	}

	public void onResume() {
		if( this.movieReward!=null ) {
			this.movieReward.onResume();
		}
	}

	public void onPause() {
		if( this.movieReward!=null ) {
			this.movieReward.onPause();
		}
	}

	public void onStop() {
		if( this.movieReward!=null ) {
			this.movieReward.onStop();
		}
	}

	public void onDestroy() {
		if( this.movieReward!=null ) {
			this.movieReward.onDestroy();
		}
	}

	public boolean isReady() {
		// the reward object is created later on the UI thread
		if(!this.initialized || this.movieReward == null)
			return false;
		return this.movieReward.isPrepared();
	}
	
	public void show(){
		if (this.initialized) {
			if(this.movieReward == null) {
				Log.d("AdsVideoAdfurikun", "show: _adfurikunVideo is null");
				showRetryDialog();
			} else {
				Log.d("AdsVideoAdfurikun", "show");
				if(this.movieReward.isPrepared()) {
					this.playRequested = true;
					this.movieReward.play();
				} else {
					showRetryDialog();
				}
			}
		}
	}

	/**
	 * Without an activity no dialog can be built, so the request is only logged.
	 */
	private void showRetryDialog(){
		if(this.activity == null) {
			Log.d("AdsVideoAdfurikun", "showRetryDialog: _activity is null");
			return;
		}

		this.activity.runOnUiThread(new RetryDialogRunnable (this));
	}
}
