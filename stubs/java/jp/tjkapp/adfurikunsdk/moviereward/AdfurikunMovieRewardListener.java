package jp.tjkapp.adfurikunsdk.moviereward;

/**
 * Stand-in for the Adfurikun SDK's video listener.
 */
public interface AdfurikunMovieRewardListener {
	void onPrepareSuccess();

	void onStartPlaying(MovieRewardData data);

	void onFinishedPlaying(MovieRewardData data);

	void onFailedPlaying(MovieRewardData data);

	void onAdClose(MovieRewardData data);
}
