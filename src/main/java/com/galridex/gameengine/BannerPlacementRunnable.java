/*
 * Creates one AdsBanner for a spot, hides it, and attaches its container to the manager's
 * RelativeLayout. The container's position comes from the gravity string, and the banner is then
 * recorded in the manager's banner list. Gravity matching ignores case, and corner names accept
 * either word order, such as top_left or left_top. Any other value, including null, falls back to
 * top centre.
 */
package com.galridex.gameengine;

import android.widget.RelativeLayout;

class BannerPlacementRunnable implements Runnable {
	final AdGenerationBannerManager parent;
	final int spotId;
	final float sizeWidth;
	final float sizeHeight;
	final float refWidth;
	final float refHeight;
	final float viewWidth;
	final float viewHeight;
	final float deviceWidth;
	final float deviceHeight;
	final String gravity;

	BannerPlacementRunnable(AdGenerationBannerManager p, int spotId, float sizeWidth, float sizeHeight, float refWidth, float refHeight, float viewWidth, float viewHeight, float deviceWidth, float deviceHeight, String gravity) {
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
		this.gravity = gravity;
	}

	@Override
	public void run() {
		AdsBanner banner = new AdsBanner(parent, parent.activity, parent.appId, spotId, sizeWidth, sizeHeight, refWidth, refHeight, viewWidth, viewHeight, deviceWidth, deviceHeight);
		// The banner is added hidden; in the shown code only BannerShowRunnable makes it visible.
		banner.setVisible(false);

		RelativeLayout.LayoutParams containerLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Edge gravities pin one side and centre on the other axis: top and bottom centre
		// horizontally, while left and right centre vertically.
		if("top".equalsIgnoreCase(gravity)) {
			containerLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			containerLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else if("bottom".equalsIgnoreCase(gravity)) {
			containerLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			containerLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else if("right".equalsIgnoreCase(gravity)) {
			containerLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			containerLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		} else if("left".equalsIgnoreCase(gravity)) {
			containerLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			containerLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		} else if("center".equalsIgnoreCase(gravity)) {
			containerLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		} else if("top_left".equalsIgnoreCase(gravity) || "left_top".equalsIgnoreCase(gravity)) {
			containerLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			containerLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else if("top_right".equalsIgnoreCase(gravity) || "right_top".equalsIgnoreCase(gravity)) {
			containerLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			containerLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else if("bottom_left".equalsIgnoreCase(gravity) || "left_bottom".equalsIgnoreCase(gravity)) {
			containerLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			containerLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else if("bottom_right".equalsIgnoreCase(gravity) || "right_bottom".equalsIgnoreCase(gravity)) {
			containerLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			containerLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else {
			containerLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			containerLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}

		// The banner is listed only after its container is attached, so every banner in the list
		// already has a parent view.
		parent.layout.addView(banner.getContainer(), containerLayout);
		parent.banners.add(banner);
	}

}
