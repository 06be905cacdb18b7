/*
 * Callback object that SmaadVideoManager.init hands to the video SDK. Some methods only log, while
 * others call onAdsVideoStarted, onAdsVideoReward and onAdsVideoClosed in native code. The reward
 * is sent only while the manager's rewardPending flag is set, and the flag is cleared first, so
 * each show call yields at most one reward.
 */
package com.galridex.gameengine;

import android.util.Log;

import jp.a.a.a.a.c_2;

class SmaadVideoListener implements c_2 {
    final SmaadVideoManager smaadVideoManager;

    SmaadVideoListener(SmaadVideoManager smaadVideoManager) {
        this.smaadVideoManager = smaadVideoManager;
    }

    @Override
    public void b() {
        Log.d("smaad", "smaad ready");
    }

    @Override
    public void a() {
    }

    @Override
    public void d() {
        
    }

    @Override
    public void c() {
        Log.d("smaad", "smaad start");
        CommonFunction.onAdsVideoStarted();
    }

    @Override
    public void a(int code) {
    }

    @Override
    public void b(int code) {
    }

    @Override
    public void a(String videoid) {
        Log.d("AdsVideoSmaad", "Smaad onComplete");
        if(smaadVideoManager.rewardPending) 
		{
			smaadVideoManager.rewardPending = false;
			CommonFunction.onAdsVideoReward();
		}
    }

    @Override
    public void e()
    {
        CommonFunction.onAdsVideoClosed();
    }
}
