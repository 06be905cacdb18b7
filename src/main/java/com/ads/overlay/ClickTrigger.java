package com.ads.overlay;

import android.view.View;

final class ClickTrigger implements View.OnClickListener {
    private AdContainerView view;

    ClickTrigger(AdContainerView view1) {
        view = view1;
    }

    @Override
    public final void onClick(View view1) {
        // On click, re-reports the container's current size with alignment 0.
        view.notifySize(view.getWidth(), view.getHeight(), 0);
    }
}
