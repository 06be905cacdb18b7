/*
 * Lazily created singleton that keeps the activity, the shared overlay layout and an id string,
 * and hands banner placement, show and hide work to the UI thread as runnables. Only the first
 * init call has any effect. It is the only shown place that sets the activity and creates the
 * banners list, so init must come before createBanner, showBanner or hideBanner. Show and hide act
 * on the first listed banner whose spot id matches.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class AdGenerationBannerManager {
	private static AdGenerationBannerManager instance;
	Activity activity;
	RelativeLayout layout;
	private boolean initialized = false;
	String appId;
	
	/**
	 * Static and package-visible, so the runnables can reach it; show and hide queue nothing for a
	 * spot id that is not in this list.
	 */
	static List<AdsBanner> banners;
	private AdGenerationBannerManager()
	{
	}
	
	public synchronized static AdGenerationBannerManager getInstance()
	{
		if (instance == null)
		{
			instance = new AdGenerationBannerManager();
		}
		return instance;
	}

	public synchronized void init(Activity act, RelativeLayout layout, String initString)
	{
		if ( !initialized )
		{
			activity = act;
			appId = initString;
			this.layout = layout;

			banners = new ArrayList<>();

			initialized = true;
		}
	}

	public void createBanner(int spotId, float x, float y, float width, float height, float xRes, float yRes, float resWidthRatio, float resHeightRatio, String gravity)
	{
		activity.runOnUiThread(new BannerPlacementRunnable(this, spotId, x, y, width, height, xRes, yRes, resWidthRatio, resHeightRatio, gravity));
	}

	public void showBanner(int spotId)
	{
		for (AdsBanner banner : banners)
		{
			if (banner.getSpotId() == spotId)
			{
				activity.runOnUiThread(new BannerShowRunnable(this, banner));
				break;
			}
		}
	}
	
	public void hideBanner(int spotId)
	{
		for (AdsBanner banner : banners)
		{
			if (banner.getSpotId() == spotId)
			{
				activity.runOnUiThread(new BannerHideRunnable(this, banner));
				break;
			}
		}
	}
}
