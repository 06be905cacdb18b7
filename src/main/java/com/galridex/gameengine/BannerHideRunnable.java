/*
 * Hides the given banner when it runs, so hiding can be posted as a task.
 */
package com.galridex.gameengine;

class BannerHideRunnable implements Runnable {
	final AdGenerationBannerManager parent;
	final AdsBanner banner;

	BannerHideRunnable(AdGenerationBannerManager p, AdsBanner banner) {
		this.parent = p;
		this.banner = banner;
	}

	@Override
	public void run() {
		banner.setVisible(false);
	}

}
