/*
 * Wraps closeActivity in a Runnable so that closing can be posted.
 */
package com.ads.overlay;

final class AdStarter implements Runnable {
    private AdSplashActivity owner;

    AdStarter(AdSplashActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        owner.closeActivity();
    }
}
