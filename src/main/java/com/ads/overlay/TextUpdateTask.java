/*
 * Runnable that sets the container's title text.
 */
package com.ads.overlay;

final class TextUpdateTask implements Runnable {
    private AdContainerView v;
    private String text;

    TextUpdateTask(AdContainerView container, String title) {
        v = container;
        text = title;
    }

    @Override
    public final void run() {
        // Without a title view, the text is dropped.
        if (v.titleView != null) {
            v.titleView.setText(text);
        }
    }
}
