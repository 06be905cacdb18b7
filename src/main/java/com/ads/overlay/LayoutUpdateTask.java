/*
 * Applies layout params to the header from the posted task rather than from the timer thread that
 * computed them.
 */
package com.ads.overlay;

import android.widget.RelativeLayout;

final class LayoutUpdateTask implements Runnable {
    private MarginSlideTask task;
    private RelativeLayout.LayoutParams params;

    LayoutUpdateTask(MarginSlideTask slideTask, RelativeLayout.LayoutParams layoutParams) {
        task = slideTask;
        params = layoutParams;
    }

    @Override
    public final void run() {
        task.owner.rootLayout.updateViewLayout(task.owner.headerLayout, params);
    }
}
