/*
 * Creates the reward video object on the UI thread for the manager that posted this task and
 * stores it in the manager's shared field. It then attaches a listener and issues start and resume
 * on the new object.
 */
package com.galridex.gameengine;

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieReward;

class AdfurikunInitRunnable implements Runnable {
	final String placementId;
	final AdfurikunVideoManager owner;
	
	AdfurikunInitRunnable(AdfurikunVideoManager parent, String id) {
		this.owner = parent;
		this.placementId = id;
	}

	@Override
	public void run() {
		owner.movieReward = new AdfurikunMovieReward(placementId, owner.activity);
		AdfurikunListener listener = new AdfurikunListener(this);
		owner.movieReward.setAdfurikunMovieRewardListener(listener);
		// The manager's lifecycle forwards skip these calls while the object is still null, so
		// start and resume are issued here once it exists.
		owner.movieReward.onStart();
		owner.movieReward.onResume();
		
	}

}
