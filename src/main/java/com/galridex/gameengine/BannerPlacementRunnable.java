package com.galridex.gameengine;

import android.widget.RelativeLayout;

/**
 * Creates one banner and adds it, hidden, to the manager's layout; must run on the UI thread
 * because it touches views.
 */
class BannerPlacementRunnable implements Runnable {
	final AdGenerationBannerManager parent;
	final int adSlot;
	final float ratioX;
	final float ratioY;
	final float sizeWidth;
	final float sizeHeight;
	final float refWidth;
	final float refHeight;
	final float maxWidth;
	final float maxHeight;
	final String gravity;

	BannerPlacementRunnable(AdGenerationBannerManager p, int adSlot, float ratioX, float ratioY, float sizeWidth, float sizeHeight, float refWidth, float refHeight, float maxWidth, float maxHeight, String gravity) {
		this.parent = p;
		this.adSlot = adSlot;
		this.ratioX = ratioX;
		this.ratioY = ratioY;
		this.sizeWidth = sizeWidth;
		this.sizeHeight = sizeHeight;
		this.refWidth = refWidth;
		this.refHeight = refHeight;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.gravity = gravity;
	}

	@Override
	public void run() {
		// Arguments map by position: ratioX/Y become the banner's size, sizeWidth/Height its ref
		// size, refWidth/Height its view size and maxWidth/Height its device size.
		AdsBanner banner = new AdsBanner(parent, parent.activity, parent.appId, adSlot, ratioX, ratioY, sizeWidth, sizeHeight, refWidth, refHeight, maxWidth, maxHeight);
		// Starts hidden until a BannerShowRunnable sets it visible.
		banner.setVisible(false);

		RelativeLayout.LayoutParams containerLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Gravity is matched case-insensitively; corners accept either word order, e.g. "top_left"
		// or "LEFT_TOP".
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
			// Unknown or null gravity falls back to top center, the same as "top".
			containerLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			containerLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}

		// Added to the layout and the list together, so every placed banner is tracked.
		parent.layout.addView(banner.getContainer(), containerLayout);
		parent.banners.add(banner);
	}

}
