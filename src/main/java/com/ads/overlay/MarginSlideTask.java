/*
 * On each timer tick, moves the header's top margin by step toward 0 and posts the change.
 * Starting at -50 with a step of 20, it goes to -30, then -10, then 10, which is clamped to 0, and
 * the timer is cancelled.
 */
package com.ads.overlay;

import android.widget.RelativeLayout;

import com.ads.overlay.core.Scheduler;

import java.util.Timer;
import java.util.TimerTask;

final class MarginSlideTask extends TimerTask {
    final AdSplashActivity owner;
    private int step;
    private Timer timer;

    MarginSlideTask(AdSplashActivity activity, int stepPixels, Timer slideTimer) {
        super();
        owner = activity;
        step = stepPixels;
        timer = slideTimer;
    }

    @Override
    public final void run() {
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) owner.headerLayout.getLayoutParams();
        // Only a positive step can bring a negative margin up to 0; otherwise the clamp never
        // triggers.
        layoutparams.topMargin += step;
        if (layoutparams.topMargin >= 0) {
            layoutparams.topMargin = 0;
            timer.cancel();
        }
        Scheduler.post(new LayoutUpdateTask(this, layoutparams));
    }
}
