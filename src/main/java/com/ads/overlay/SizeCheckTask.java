/*
 * Polls the container until it has a width, then records its size and picks an alignment code from
 * the free space above and below it. The listener is notified and the timer is cancelled and
 * cleared, so the report happens once; while the width is 0 the timer keeps running.
 */
package com.ads.overlay;

import com.ads.overlay.util.Device;
import com.ads.overlay.util.Logger;

import java.util.TimerTask;

final class SizeCheckTask extends TimerTask {
    private AdContainerView v;

    SizeCheckTask(AdContainerView container) {
        super();
        v = container;
    }

    @Override
    public final void run() {
        String message = "onAttached to window " + v.getWidth() + " height " + v.getHeight();
        Logger.log(message);

        if (v.getWidth() > 0) {
            v.width = v.getWidth();
            v.height = v.getHeight();
            int xy[] = new int[2];
            v.getLocationOnScreen(xy);
            int statusHeight = DisplayUtils.getStatusBarHeight(v.getContext());

            // Free space above and below the view decides the alignment
            int top = xy[1] - statusHeight;
            // Screen 800, status bar 25, view at y 125 and 100 tall gives top 100 and bottom 575,
            // so top < bottom selects 4.
            int bottom = Device.screenHeight - statusHeight - top - v.getHeight();
            int align;
            if (top == bottom) {
                align = 7;
            } else {
                align = top < bottom ? 4 : 5;
            }

            if (v.sizeListener != null) {
                v.sizeListener.onSize(v.width, v.height, align);
            }

            if (v.sizeTimer != null) {
                v.sizeTimer.cancel();
                v.sizeTimer = null;
            }
        }
    }
}
