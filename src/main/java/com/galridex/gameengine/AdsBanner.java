/*
 * Builds one banner ad view for a spot and configures it with the manager's app id and values
 * derived from the reference size. It then wraps the view in a LinearLayout whose size matches the
 * game's scaled screen. The scale factor maps the reference size from game view units to device
 * pixels, using the widths on tall screens and the heights otherwise. BannerPlacementRunnable
 * attaches the container, and setVisible toggles it.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.ad_stir.common.Dip;

class AdsBanner {
	final AdGenerationBannerManager parent;
	private int spotId;
	private float sizeWidth;
	private float sizeHeight;
	private float refWidth;
	private float refHeight;
	private float viewWidth;
	private float viewHeight;
	private float deviceWidth;
	private float deviceHeight;

	private com.f.a.a.a_2 adView;
	private LinearLayout container;

	AdsBanner(AdGenerationBannerManager p, Activity activity, String key, int spotId, float sizeWidth, float sizeHeight, float refWidth, float refHeight, float viewWidth, float viewHeight, float deviceWidth, float deviceHeight) {
		this.parent = p;

		this.spotId = spotId;

		this.sizeWidth = sizeWidth;
		this.sizeHeight = sizeHeight;

		this.refWidth = refWidth;
		this.refHeight = refHeight;

		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;

		this.deviceWidth = deviceWidth;
		this.deviceHeight = deviceHeight;

		adView = new com.f.a.a.a_2(activity);
		adView.a(parent.appId);
		adView.a(com.f.a.a.p.FREE.a((int)refWidth, (int)refHeight));
		adView.a(new AdsBannerAdListener(this, parent, adView));
		adView.setReloadWithVisibilityChanged(false);
		adView.setFillerRetry(false);

		adView.b();

		container = new LinearLayout(activity);
		LinearLayout.LayoutParams adViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		float widthPx = Dip.dipToPx(activity, (int)refWidth);
		float heightPx = Dip.dipToPx(activity, (int)refHeight);
		float scaleRatio;
		// Tall screens, where height divided by width is at least 1.5, scale by width. Example:
		// refWidth 320, viewWidth 640, deviceWidth 1080 and widthPx 960 give ratio =
		// (320*2/640)*1080/960 = 1.125. Other screens use the same formula with the heights.
		if(this.deviceHeight / this.deviceWidth >= 1.5f) {
			scaleRatio = (this.refWidth * 2 / this.viewWidth) * this.deviceWidth / widthPx;
		} else {
			scaleRatio = (this.refHeight * 2 / this.viewHeight) * this.deviceHeight / heightPx;
		}
		// The container is the unscaled pixel size times the ratio; in the example above that is
		// 960*1.125 = 1080 wide.
		int containerWidth = (int)(widthPx * scaleRatio);
		int containerHeight = (int)(heightPx * scaleRatio);
		adViewLayout.width = containerWidth;
		adViewLayout.height = containerHeight;
		adView.setScaleX(scaleRatio);
		adView.setScaleY(scaleRatio);

		// fix the position of the ads (from the left top corner) after change the scale
		adView.setX(((containerWidth - widthPx) / 2) * scaleRatio);
		adView.setY(((containerHeight - heightPx) / 2) * scaleRatio);

		container.addView(adView, adViewLayout);
	}

	public int getSpotId() {
		return spotId;
	}
	
	public LinearLayout getContainer() {
		return container;
	}

	public void setVisible(boolean flag) {
		if(flag) {
			container.setVisibility(View.VISIBLE);
		} else {
			container.setVisibility(View.INVISIBLE);
		}
	}
}
