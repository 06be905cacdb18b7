package com.ads.overlay;

import com.ads.overlay.core.Scheduler;
import com.ads.util.BitmapLoader;

/**
 * Decodes an ad's icon (base64 image data) off the main thread and sets it in the container's
 * image view (BitmapSetter).
 */
final class AdImageHolder implements Runnable {
    final AdContainerView container;
    private String data;

    AdImageHolder(AdContainerView view, String iconData) {
        container = view;
        data = iconData;
    }

    @Override
    public final void run() {
        if (data != null) {
            Scheduler.post(new BitmapSetter(this, BitmapLoader.decode(data)));
        }
    }
}
