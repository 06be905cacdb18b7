/*
 * UI-thread task that initialises the Play Services wrapper with the activity and then starts it.
 */
package com.galridex.gameengine;

final class GameCenterSignInTask implements Runnable {

	@Override
	public void run() {
		CommonFunction._playServices.init( CommonFunction._activity );
		CommonFunction._playServices.onStart();
	}
}
