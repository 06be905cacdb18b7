package com.galridex.gameengine;

final class ExternalRequestRunnable implements Runnable {
	final String appKey;
	final String secretKey;
	ExternalRequestRunnable(String key, String secret) {
		appKey = key;
		secretKey = secret;
	}
	
	@Override
	public void run() {
		// The keys are passed on unchanged, together with the shared activity.
		com.ads.overlay.AdManager.initialize(CommonFunction._activity, appKey, secretKey, 415);
	}

}
