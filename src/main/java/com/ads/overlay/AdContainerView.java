package com.ads.overlay;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.core.AdViewListener;
import com.ads.overlay.core.AdCallback;
import com.ads.overlay.core.AdPresenter;
import com.ads.overlay.core.Scheduler;

import java.util.HashMap;
import java.util.Timer;

/**
 * One ad tile of the splash panel: once laid out it shows an ad of its size with the ad's title
 * and icon. A failed ad is swapped for a new one once; a second failure in a row, or the ad's
 * close, goes to its AdViewListener.
 */
public class AdContainerView extends RelativeLayout implements AdCallback {
    int width;
    int height;
    Timer sizeTimer;
    AdPresenter sizeListener;
    View currentChild;
    TextView titleView;
    ImageView imageView;
    private final int type;
    private AdViewListener adViewListener;
    private int failures = 0;

    public AdContainerView(Context context, int type) {
        super(context);
        this.type = type;
    }

    void setAdViewListener(AdViewListener listener) {
        adViewListener = listener;
    }

    int getType() {
        return type;
    }

    // Makes the presenter, its ad view and the title and icon views.
    void load() {
        sizeListener = new AdPresenter(getContext());
        sizeListener.setTimeout(15);
        sizeListener.setCallback(this);
        currentChild = sizeListener.createView();
        addView(currentChild, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        imageView = new ImageView(getContext());
        titleView = new TextView(getContext());
        titleView.setSingleLine();
    }

    void notifySize(int w, int h, int align) {
        if (sizeListener != null) {
            sizeListener.onSize(w, h, align);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachView(currentChild);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (sizeTimer != null) {
            sizeTimer.cancel();
            sizeTimer = null;
        }
        super.onDetachedFromWindow();
    }

    // Puts the title and icon over the ad view (a swap removes all views) and, once the tile is
    // laid out, asks for an ad of its size (SizeCheckTask).
    void attachView(View child) {
        if (imageView != null && imageView.getParent() == null) {
            int size = DisplayUtils.dpToPx(getContext(), 24);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(imageView, params);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, size);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.leftMargin = size;
            addView(titleView, params);
        }
        if (sizeTimer == null) {
            sizeTimer = new Timer();
            sizeTimer.schedule(new SizeCheckTask(this), 0L, 100L);
        }
    }

    @Override
    public void onResult(HashMap<String, Object> result) {
        if (((Boolean) result.get("result")).booleanValue()) {
            failures = 0;
            Scheduler.post(new TextUpdateTask(this, (String) result.get("title")));
            new Thread(new AdImageHolder(this, (String) result.get("icon"))).start();
        } else if (++failures > 1) {
            onClose();
        } else {
            AlphaAnimation fade = new AlphaAnimation(1.0F, 0.0F);
            fade.setDuration(300L);
            fade.setAnimationListener(new AnimationEndListener(this, currentChild));
            currentChild.startAnimation(fade);
        }
    }

    @Override
    public void onClose() {
        sizeListener.release();
        if (adViewListener != null) {
            adViewListener.onAdViewClosed(this);
        }
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onShow() {
    }
}
