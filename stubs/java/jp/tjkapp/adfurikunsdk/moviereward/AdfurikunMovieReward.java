package jp.tjkapp.adfurikunsdk.moviereward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Adfurikun SDK's rewarded video, which is not rebuilt. It prepares a video on
 * the main looper once made and again after each play; play() of a prepared video reports its
 * start, end and close, of an unprepared one a failed play. The lifecycle calls change nothing.
 */
public class AdfurikunMovieReward {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final MovieRewardData data = new MovieRewardData("stand-in", "Stand-in video");
	private AdfurikunMovieRewardListener listener;
	private boolean prepared;

	public AdfurikunMovieReward(String appId, Activity activity) {
		prepare();
	}

	public void setAdfurikunMovieRewardListener(AdfurikunMovieRewardListener listener) {
		this.listener = listener;
	}

	public boolean isPrepared() {
		return prepared;
	}

	public void play() {
		final boolean ready = prepared;
		prepared = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (!ready) {
					listener.onFailedPlaying(data);
					return;
				}
				listener.onStartPlaying(data);
				listener.onFinishedPlaying(data);
				listener.onAdClose(data);
			}
		});
		if (ready) {
			prepare();
		}
	}

	private void prepare() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				prepared = true;
				if (listener != null) {
					listener.onPrepareSuccess();
				}
			}
		});
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}
}
