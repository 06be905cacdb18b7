/*
 * Timer-thread tick that posts a ScrollTask for the root layout's parent and keeps the offset and
 * timer for that task to read and cancel.
 */
package com.ads.overlay;

import android.view.ViewGroup;

import com.ads.overlay.core.Scheduler;

import java.util.Timer;
import java.util.TimerTask;

final class ScrollTimerTask extends TimerTask {
    final float offset;
    final Timer timer;
    private AdSplashActivity owner;

    ScrollTimerTask(AdSplashActivity activity, float step, Timer stepTimer) {
        super();
        owner = activity;
        offset = step;
        timer = stepTimer;
    }

    @Override
    public final void run() {
        ViewGroup parent = (ViewGroup) owner.rootLayout.getParent();
        // While the root layout is detached, the tick does nothing.
        if (parent != null) {
            Scheduler.post(new ScrollTask(this, parent));
        }
    }
}
