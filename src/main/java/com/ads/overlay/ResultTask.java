package com.ads.overlay;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Places the presenter's ad view in the container, w x h when resized, else the whole window less
 * the margin, and animates the container in.
 */
final class ResultTask implements Runnable {
    private AdActivity activity;
    private boolean resize;
    private int width;
    private int height;

    ResultTask(AdActivity owner, boolean resized, int w, int h, String resultType) {
        activity = owner;
        resize = resized;
        width = w;
        height = h;
    }

    @Override
    public final void run() {
        // Closed in the meantime: the presenter is gone.
        if (activity.mraidController == null) {
            return;
        }
        View view = activity.mraidController.getView();
        RelativeLayout.LayoutParams params;
        if (resize) {
            params = new RelativeLayout.LayoutParams(width, height);
        } else {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(activity.margin, activity.margin, activity.margin, activity.margin);
        }
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (activity.overlay == view) {
            activity.container.updateViewLayout(view, params);
        } else {
            activity.container.addView(view, params);
            activity.overlay = view;
        }
        AdActivity.animateContainerIn(activity);
    }
}
