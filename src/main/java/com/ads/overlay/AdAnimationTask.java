/*
 * Advances the splash loading bar one step per tick and reposts itself with delayMillis until
 * progress passes 4000. Past 60% it reveals the ads once, but only when AdManager is enabled. On
 * the final tick it hides the loading view and, for every layout but full screen, shows the slide
 * layout.
 */
package com.ads.overlay;

import android.view.View;

import com.ads.overlay.core.Scheduler;

final class AdAnimationTask implements Runnable
{
    private AdSplashActivity owner;

    AdAnimationTask(AdSplashActivity activity)
    {
        owner = activity;
    }

    @Override
    public final void run()
    {
        AdSplashActivity.isSkipped();

        // Progress grows by progressStep each tick out of 4000. With 100 per tick, the ad appears
        // at 2400, on the 24th tick.
        owner.loadingProgress = owner.loadingProgress + owner.progressStep;
        float fraction = owner.loadingProgress / 4000.0F;
        owner.loadingView.setProgress(fraction);

        // Reveal the ad once loading has passed 60%
        if (fraction >= 0.6F && !owner.adsLoaded)
        {
            AdSplashActivity.markAdsLoaded(owner);

            if (AdManager.isEnabled())
            {
                AdSplashActivity.initAdViews(owner, owner);
                AdSplashActivity.fadeOutSplash(owner);

                if (owner.adType != AdLayout.LARGE_FULLSCREEN_AD)
                {
                    AdSplashActivity.collapseHeader(owner);
                } else
                {
                    owner.headerLayout.setVisibility(View.GONE);
                    owner.loadingView.setVisibility(View.GONE);
                }
            }
        }

        // A step of 100 still reposts at exactly 4000 and stops at 4100, on the 41st tick.
        if (owner.loadingProgress <= 4000)
        {
            Scheduler.postDelayed(this, AdSplashActivity.delayMillis);
        } else
        {
            owner.loadingView.setVisibility(View.GONE);

            if (owner.adType != AdLayout.LARGE_FULLSCREEN_AD)
            {
                owner.slideLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
