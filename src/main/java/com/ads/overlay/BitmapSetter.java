/*
 * Runnable that puts a bitmap into the holder's image view.
 */
package com.ads.overlay;

import android.graphics.Bitmap;

import com.ads.overlay.util.Logger;

final class BitmapSetter implements Runnable {
    private AdImageHolder holder;
    private Bitmap bitmap;

    BitmapSetter(AdImageHolder imageHolder, Bitmap image) {
        holder = imageHolder;
        bitmap = image;
    }

    @Override
    public final void run() {
        try {
            holder.container.imageView.setImageBitmap(bitmap);
        } catch (Throwable e) {
            Logger.logError(e, "set view image failed!");
        }
    }
}
