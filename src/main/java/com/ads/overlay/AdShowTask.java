/*
 * Runs the reveal steps for the listener's activity, collapsing the header whatever the ad layout.
 */
package com.ads.overlay;

final class AdShowTask implements Runnable {
    private AdReadyListener listener;

    AdShowTask(AdReadyListener readyListener) {
        listener = readyListener;
    }

    @Override
    public final void run() {
        AdSplashActivity.initAdViews(listener.owner, listener.owner);
        AdSplashActivity.fadeOutSplash(listener.owner);
        AdSplashActivity.collapseHeader(listener.owner);
    }
}
