package com.galridex.gameengine;

import android.app.Activity;
import android.util.Log;

/**
 * Process-wide singleton; only the first init registers with the SDK.
 */
public class SmaadVideoManager {
	
	private static SmaadVideoManager instance;
	private Activity activity;
	private boolean initialized = false;
	private String adId;
	boolean rewardPending;

	private SmaadVideoManager(){
		
	}
	
	public synchronized static SmaadVideoManager getInstance(){
		
		if(instance == null){
			instance = new SmaadVideoManager();
		}
		return instance;
	}
	
	public void init(Activity act, String publisherId, String mediaId) {
		if (!initialized) {
			activity = act;
			adId = publisherId;
			jp.a.a.a.a.a_2.a(activity, adId, mediaId, true, new SmaadVideoListener(this));
			// The listener rewards only while this flag is true and clears it, so each reward
			// fires at most once.
			rewardPending = false;
			initialized = true;
		}
	}
	
	/**
	 * False before init; after it, the SDK's check on adId, the same one show uses.
	 */
	public boolean isReady() {
		if (!initialized) {
			return false;
		}
		return jp.a.a.a.a.a_2.b(adId);
	}
	
	/**
	 * Does nothing before init or when the SDK check on adId fails.
	 */
	public void show() {
		if (initialized) {
			Log.d("AdsVideoSmaad", "try show smaad");
			if (jp.a.a.a.a.a_2.b(adId)) {
				Log.d("AdsVideoSmaad", "show smaad now");
				// Set before play, so the completion callback grants the reward for this play.
				rewardPending = true;
				jp.a.a.a.a.a_2.a(activity, adId);
			}
		}
	}
}
