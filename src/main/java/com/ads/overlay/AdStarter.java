package com.ads.overlay;

final class AdStarter implements Runnable {
    private AdSplashActivity adView;

    AdStarter(AdSplashActivity activity) {
        adView = activity;
    }

    @Override
    public final void run() {
        // Ends the splash whenever this task is run.
        adView.closeActivity();
    }
}
