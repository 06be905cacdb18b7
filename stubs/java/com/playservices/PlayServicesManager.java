package com.playservices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Play Games sign-in and leaderboard service, which is not rebuilt here. Sign-in
 * needs no account: the player is signed in from onStart after init until onStop, or until the
 * sign-in screen's result (REQUEST_SIGN_IN) comes back other than RESULT_OK. The leaderboards are
 * the app's SharedPreferences file "playservices": the player's rank on a leaderboard and time span
 * is the int kept under "leaderboardId/span" (0: not ranked).
 */
public class PlayServicesManager {
	static final int REQUEST_SIGN_IN = 9001;
	private Activity activity;
	private boolean signedIn;
	private int rank;

	public void init(Activity activity) {
		this.activity = activity;
	}

	public void onStart() {
		signedIn = activity != null;
	}

	public void onStop() {
		signedIn = false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_SIGN_IN) {
			signedIn = activity != null && resultCode == Activity.RESULT_OK;
		}
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	/**
	 * Looks the player's rank up; signed out, the request fails and the last rank stays.
	 */
	public void requestRank(Activity activity, String leaderboardId, int span) {
		if (signedIn) {
			rank = activity.getSharedPreferences("playservices", Context.MODE_PRIVATE)
					.getInt(leaderboardId + "/" + span, 0);
		}
	}

	public int getRank() {
		return rank;
	}
}
