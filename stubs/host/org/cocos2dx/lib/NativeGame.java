package org.cocos2dx.lib;

import com.galridex.gameengine.CommonFunction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game, which is not rebuilt here: a Robolectric shadow of the six
 * native callbacks of CommonFunction (registered in robolectric.properties). Each call is
 * recorded with its arguments and printed, so runs and tests see what the game was told.
 */
@Implements(CommonFunction.class)
public class NativeGame {
	public static final List<String> calls = new CopyOnWriteArrayList<>();

	private static void record(String call) {
		calls.add(call);
		System.out.println("native game <- " + call);
	}

	@Implementation
	protected static void onAdsVideoStarted() {
		record("onAdsVideoStarted");
	}

	@Implementation
	protected static void onAdsVideoClosed() {
		record("onAdsVideoClosed");
	}

	@Implementation
	protected static void onAdsVideoReward() {
		record("onAdsVideoReward");
	}

	@Implementation
	protected static void onAdsVideoReady() {
		record("onAdsVideoReady");
	}

	@Implementation
	protected static void javaNativeCallback(String target, String callback, boolean isRank, int rank, String text) {
		record("javaNativeCallback(" + target + ", " + callback + ", " + isRank + ", " + rank + ", " + text + ")");
	}

	@Implementation
	protected static void onShareSuccess() {
		record("onShareSuccess");
	}
}
