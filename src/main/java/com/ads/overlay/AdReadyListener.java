/*
 * Readiness callback that reveals the ads only if the splash loading has already marked them
 * loaded.
 */
package com.ads.overlay;

import com.ads.overlay.core.ReadyCallback;
import com.ads.overlay.core.Scheduler;

final class AdReadyListener implements ReadyCallback {
    final AdSplashActivity owner;

    AdReadyListener(AdSplashActivity activity) {
        owner = activity;
    }

    @Override
    public final void onReady() {
        // If readiness arrives before that flag is set, nothing is posted.
        if (owner.adsLoaded) {
            Scheduler.post(new AdShowTask(this));
        }
    }
}
