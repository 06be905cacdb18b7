/*
 * Process-wide singleton for interstitial spots. initialize stores the activity and publisher id,
 * creates the shared spot list and posts InterstitialInitRunnable with the tags; later calls only
 * log. loadSpot and showSpot do nothing before initialize. showSpot finds the first spot with the
 * given id and posts InterstitialShowRunnable only if that spot can show, logging otherwise.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdManager {

	Activity activity;
	String publisherId;
	static List<InterstitialSpot> spots;
	private boolean initialized = false;
	private static InterstitialAdManager instance = null;

	private InterstitialAdManager() {
	}

	public static synchronized InterstitialAdManager getInstance() {
		if (instance == null) {
			instance = new InterstitialAdManager();
		}
		return instance;
	}

	public synchronized void initialize(Activity activity, String publisherId, int tags[]) {
		if (this.initialized) {
			Log.d("AdsInterstitialAdstir", "initInstance can only execute once.");
		} else {
			this.activity = activity;
			this.publisherId = publisherId;
			spots = new ArrayList<InterstitialSpot>();

			this.activity.runOnUiThread(new InterstitialInitRunnable(this,tags));
			this.initialized = true;
		}
	}

	public void loadSpot(int id) {
		if (this.initialized) {
			this.activity.runOnUiThread(new InterstitialLoadRunnable(this,id));
		}
	}

	public void showSpot(int id) {
		if (this.initialized) {
			InterstitialSpot spot = null;
			// The list is created empty, so a lookup made before any spot is added, or with an
			// unknown id, is logged and ignored.
			for (InterstitialSpot s : spots) {
				if (s.getSpotId() == id) {
					spot = s;
					break;
				}
			}

			if (spot == null) {
				Log.d("AdsInterstitialAdstir", "Spot[" + id + "] not found.");
				return;
			}

			if (spot.canShow()) {
				this.activity.runOnUiThread(new InterstitialShowRunnable(this, spot));
			} else {
				Log.d("AdsInterstitialAdstir", "Spot[" + id + "] cannot show.");
			}
		}
	}

}
