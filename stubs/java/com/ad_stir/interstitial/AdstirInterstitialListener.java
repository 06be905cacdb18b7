package com.ad_stir.interstitial;

/**
 * Stand-in for the AdStir interstitial SDK's listener: the spot's ad loaded, was shown, was
 * closed.
 */
public interface AdstirInterstitialListener {
	void onLoad();

	void onShow();

	void onClose();
}
