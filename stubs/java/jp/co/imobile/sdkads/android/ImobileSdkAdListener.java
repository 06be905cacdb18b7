package jp.co.imobile.sdkads.android;

/**
 * Stand-in for the i-mobile SDK's listener: a spot's ad is ready, was shown, was closed. The
 * defaults do nothing.
 */
public class ImobileSdkAdListener {
	public void onAdReadyCompleted() {
	}

	public void onAdShowCompleted() {
	}

	public void onAdCloseCompleted() {
	}
}
