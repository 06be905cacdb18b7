/*
 * Logs the banner view's events under a single tag. On a failure whose reason is neither
 * EXCEED_LIMIT nor NEED_CONNECTION, it repeats on the same view the b() call that the banner
 * constructor made. The two named reasons end the attempt.
 */
package com.galridex.gameengine;

import android.util.Log;

class AdsBannerAdListener extends com.f.a.a.ab {
	final AdsBanner banner;
	final AdGenerationBannerManager parent;
	final com.f.a.a.a_2 adView;
	
	AdsBannerAdListener(AdsBanner ads, AdGenerationBannerManager parent, com.f.a.a.a_2 ad) {
		this.banner = ads;
		this.parent = parent;
		this.adView = ad;
	}

	@Override
	public void a() {
		Log.d("AdsBannerAdGeneration", "onReceiveAd");
	}

	@Override
	public void a(com.f.a.a.z reason) {
		Log.d("AdsBannerAdGeneration", "onFailedToReceiveAd");
		switch(reason) {
		case EXCEED_LIMIT: // stop loading if this happens
			break;
		case NEED_CONNECTION:
			// stop loading as well if no connection
			break;
		// This is called from the failure callback itself with no counter or delay, so repeats
		// continue for as long as failures arrive with other reasons.
		default:
			if(adView != null) {
				adView.b();
			}
			break;
		}
	}

	@Override
	public void b() {
		Log.d("AdsBannerAdGeneration", "onOpenUrl");
	}
}
