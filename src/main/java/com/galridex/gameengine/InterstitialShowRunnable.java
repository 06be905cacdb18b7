/*
 * Shows the given spot; showing clears the spot's loaded flag, so it must load again.
 */
package com.galridex.gameengine;

final class InterstitialShowRunnable implements Runnable {
	final InterstitialAdManager owner;
	final InterstitialSpot spot;

	InterstitialShowRunnable(InterstitialAdManager parent, InterstitialSpot spot) {
		this.owner = parent;
		this.spot = spot;
	}

	@Override
	public void run() {
		spot.show();
	}
}
