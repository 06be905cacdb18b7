package com.ads.overlay;

final class TextUpdateTask implements Runnable {
    private AdContainerView v;
    private String text;

    TextUpdateTask(AdContainerView adsview, String s) {
        v = adsview;
        text = s;
    }

    @Override
    public final void run() {
        // A null titleView makes this a no-op.
        if (v.titleView != null) {
            v.titleView.setText(text);
        }
    }
}
