package com.galridex.gameengine;

final class InterstitialInitRunnable implements Runnable {
	final InterstitialAdManager owner;
	final int[] tags;

	InterstitialInitRunnable(InterstitialAdManager parent, int[] tags) {
		this.owner = parent;
		this.tags = tags;
	}

	@Override
	public void run() {
		// One spot per tag; each loads only when the game asks for it.
		for (int tag : tags) {
			InterstitialAdManager.spots.add(new InterstitialSpot(owner, tag));
		}
	}
}
