package com.ads.overlay;

final class AdShowTask implements Runnable {
    private AdReadyListener listener;

    AdShowTask(AdReadyListener readyListener) {
        listener = readyListener;
    }

    @Override
    public final void run() {
        // Same reveal steps as AdAnimationTask, but the icon is shown for every ad type.
        AdSplashActivity.showAdLayout(listener.owner, listener.owner);
        AdSplashActivity.hideLoading(listener.owner);
        AdSplashActivity.showAdIcon(listener.owner);
    }
}
