package jp.tjkapp.adfurikunsdk.moviereward;

/**
 * Stand-in for the Adfurikun SDK's data on the ad being played: the ad network's key and name.
 */
public class MovieRewardData {
	public final String adnetworkKey;
	public final String adnetworkName;

	MovieRewardData(String adnetworkKey, String adnetworkName) {
		this.adnetworkKey = adnetworkKey;
		this.adnetworkName = adnetworkName;
	}
}
