/*
 * Calls AdManager.showAd with the shared activity; the task holds no state of its own.
 */
package com.galridex.gameengine;

final class ExternalInitRunnable implements Runnable {
	@Override
	public void run() {
		com.ads.overlay.AdManager.showAd(CommonFunction._activity);
		
	}

}
