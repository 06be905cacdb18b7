package com.ads.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * The "slide to close" arrow: plays its frames in a loop.
 */
public class SlideArrowView extends ImageView {

    public SlideArrowView(Context context) {
        super(context);
    }

    public void init() {
        setScaleType(ScaleType.FIT_XY);
    }

    // Null frames (ones that failed to decode) are left out.
    public void setFrames(Bitmap[] frames) {
        AnimationDrawable animation = new AnimationDrawable();
        for (Bitmap frame : frames) {
            if (frame != null) {
                animation.addFrame(new BitmapDrawable(getResources(), frame), 50);
            }
        }
        animation.setOneShot(false);
        setImageDrawable(animation);
        animation.start();
    }
}
