/*
 * Once the outgoing animation ends, it swaps the container's content: the old child is destroyed
 * if it is a web view, then a fresh view from sizeListener is added at the container's current
 * size.
 */
package com.ads.overlay;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.lorvira.bridge.MraidWebView;

final class AnimationEndListener implements Animation.AnimationListener {
    private AdContainerView view;
    private View child;

    AnimationEndListener(AdContainerView container, View oldChild) {
        super();
        view = container;
        child = oldChild;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (child instanceof MraidWebView) {
            ((MraidWebView) child).destroy();
        }

        view.removeAllViews();
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(view.getWidth(), view.getHeight());
        // The new child is also kept in currentChild before attachView wires it up.
        view.currentChild = view.sizeListener.createView();
        view.addView(view.currentChild, layoutparams);
        view.attachView(view.currentChild);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
