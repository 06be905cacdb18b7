/*
 * Subtracts offset from the parent's horizontal scroll, snapping to 0 and stopping the timer once
 * the scroll reaches 0 or more.
 */
package com.ads.overlay;

import android.view.ViewGroup;

final class ScrollTask implements Runnable {
    private ViewGroup parent;
    private ScrollTimerTask task;

    ScrollTask(ScrollTimerTask timerTask, ViewGroup group) {
        task = timerTask;
        parent = group;
    }

    @Override
    public final void run() {
        // The cast truncates: an offset of -33.7 moves 33 px. From -300 with an offset of -100,
        // the scroll goes to -200, then -100, then 0, and stops.
        parent.scrollBy((int) (0.0F - task.offset), 0);
        if (parent.getScrollX() >= 0) {
            parent.scrollTo(0, 0);
            task.timer.cancel();
        }
    }
}
