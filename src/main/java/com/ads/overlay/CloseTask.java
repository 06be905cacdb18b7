/*
 * Calls finishAd on its AdActivity when run, so the call can be queued.
 */
package com.ads.overlay;

final class CloseTask implements Runnable {
    private AdActivity activity;

    CloseTask(AdActivity owner) {
        activity = owner;
    }

    @Override
    public final void run() {
        activity.finishAd();
    }
}
