/*
 * Receives reward video callbacks and logs each one with the ad network key and name. Ready,
 * started and closed events are forwarded to CommonFunction. A reward is forwarded only when
 * playback finishes while the manager's playRequested flag, set by show, is true. The flag is
 * cleared before the reward call, so a repeated finish callback grants nothing more.
 */
package com.galridex.gameengine;

import android.util.Log;

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieRewardListener;
import jp.tjkapp.adfurikunsdk.moviereward.MovieRewardData;

class AdfurikunListener implements AdfurikunMovieRewardListener {
	final AdfurikunInitRunnable owner;

	AdfurikunListener(AdfurikunInitRunnable parent) {
		owner = parent;
	}

	@Override
	public void onPrepareSuccess() {
		Log.d("AdsVideoAdfurikun", "動画広告の準備が完了しました。");
        CommonFunction.onAdsVideoReady();
	}

	@Override
	public void onStartPlaying(MovieRewardData movieRewardData) {
		Log.d("AdsVideoAdfurikun", "動画広告の再生を開始しました。("
						 + movieRewardData.adnetworkKey
						 + ":" + movieRewardData.adnetworkName + ")");

        CommonFunction.onAdsVideoStarted();
	}

	@Override
	public void onFinishedPlaying(MovieRewardData movieRewardData) {
		Log.d("AdsVideoAdfurikun", "動画広告の再生が完了しました。("
						 + movieRewardData.adnetworkKey
						 + ":" + movieRewardData.adnetworkName + ")");
    	if(owner.owner.playRequested) {
    		owner.owner.playRequested = false;
    		CommonFunction.onAdsVideoReward();
    	}
	}

	@Override
	public void onFailedPlaying(MovieRewardData movieRewardData) {
		Log.d("AdsVideoAdfurikun", "動画広告の再生が中断しました。("
						 + movieRewardData.adnetworkKey
						 + ":" + movieRewardData.adnetworkName + ")");
	}

	@Override
	public void onAdClose(MovieRewardData movieRewardData) {
		Log.d("AdsVideoAdfurikun", "動画広告を閉じました。("
						 + movieRewardData.adnetworkKey
						 + ":" + movieRewardData.adnetworkName + ")");

        CommonFunction.onAdsVideoClosed();
	}
}
