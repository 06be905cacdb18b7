/*
 * A click re-reports the container's current size with code 0.
 */
package com.ads.overlay;

import android.view.View;

final class ClickTrigger implements View.OnClickListener {
    private AdContainerView view;

    ClickTrigger(AdContainerView container) {
        view = container;
    }

    @Override
    public final void onClick(View clicked) {
        view.notifySize(view.getWidth(), view.getHeight(), 0);
    }
}
