package com.ads.overlay;

import android.view.View;

import com.ads.overlay.core.Scheduler;

final class AdAnimationTask implements Runnable
{
    private AdSplashActivity adView;

    AdAnimationTask(AdSplashActivity activity)
    {
        adView = activity;
    }

    @Override
    public final void run()
    {
        AdSplashActivity.isSkipped();

        // Progress grows by progressStep each tick out of 4000. With 100 per tick, the ad appears
        // at 2400, on the 24th tick.
        adView.loadingProgress = adView.loadingProgress + adView.progressStep;
        float fraction = adView.loadingProgress / 4000.0F;
        adView.loadingView.setProgress(fraction);

        // Reveal the ad once loading has passed 60%
        if (fraction >= 0.6F && !adView.adsLoaded)
        {
            // Marked before the enabled check, so this branch runs at most once even when ads are
            // disabled.
            AdSplashActivity.markAdsLoaded(adView);

            if (AdManager.isEnabled())
            {
                AdSplashActivity.initAdViews(adView, adView);
                AdSplashActivity.fadeOutSplash(adView);

                if (adView.adType != AdLayout.LARGE_FULLSCREEN_AD)
                {
                    AdSplashActivity.collapseHeader(adView);
                } else
                {
                    adView.headerLayout.setVisibility(View.GONE);
                    adView.loadingView.setVisibility(View.GONE);
                }
            }
        }

        // Reschedules while at or below 4000, so one last tick past 4000 hides the loading view.
        if (adView.loadingProgress <= 4000)
        {
            Scheduler.postDelayed(this, AdSplashActivity.delayMillis);
        } else
        {
            adView.loadingView.setVisibility(View.GONE);

            if (adView.adType != AdLayout.LARGE_FULLSCREEN_AD)
            {
                adView.slideLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
