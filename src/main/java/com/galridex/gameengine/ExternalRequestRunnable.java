package com.galridex.gameengine;

final class ExternalRequestRunnable implements Runnable {
	final String requestKey;
	final String requestValue;
	ExternalRequestRunnable(String key, String value) {
		requestKey = key;
		requestValue = value;
	}
	
	@Override
	public void run() {
		// Key and value are passed on unchanged, together with the shared activity.
		com.ads.overlay.AdManager.initialize(CommonFunction._activity, requestKey, requestValue, 415);
	}

}
