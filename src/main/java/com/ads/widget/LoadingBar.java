/*
 * Draws itself in two passes; setProgress only stores the value and asks for a redraw.
 */
package com.ads.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A flat progress bar: the filled part is progress (0..1) of the width.
 */
public class LoadingBar extends View {
    private final Paint paint = new Paint();
    private float progress;

    public LoadingBar(Context context) {
        super(context);
    }

    public void setProgress(float value) {
        progress = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The whole bar first in translucent white, then the filled part over it in opaque white:
        // progress 0.25 on a 200 px bar fills 50 px.
        paint.setColor(0x66FFFFFF);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}
