/*
 * Starts the launcher activity through its full lifecycle under Robolectric and prints the
 * package, version, OS and model that CommonFunction reports, along with every native callback
 * recorded. It asserts that the content view holds the game view and then a non-focusable overlay
 * that fills the screen.
 */
package com.galridex.demonreturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galridex.gameengine.CommonFunction;

import org.cocos2dx.lib.NativeGame;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: the launcher activity as the system runs it, printing what happened (the README's
 * start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void startAddsTheFullScreenOverlayOverTheGameView() {
		// NativeGame.calls is a static list that lives for the whole process, so it is cleared
		// first; otherwise the printed callbacks would include those left by earlier tests.
		NativeGame.calls.clear();
		// setup() runs create, start and resume, so the views are attached before they are read.
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		System.out.println("started " + CommonFunction.getPackageName() + " " + CommonFunction.getPackageVersion()
				+ " on Android " + CommonFunction.getOSVersion() + " (" + CommonFunction.getModelName() + ")");
		System.out.println("content views: " + content.getChildAt(0).getClass().getSimpleName() + " (game), "
				+ content.getChildAt(1).getClass().getSimpleName() + " (ad overlay)");

		// Index 0 is the game view and index 1 is the overlay, which is why the overlay is read at
		// index 1 and cast to RelativeLayout.
		assertEquals(2, content.getChildCount());
		RelativeLayout overlay = (RelativeLayout) content.getChildAt(1);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().height);
		assertFalse(overlay.isFocusable());

		// The rest of the lifecycle is run so that any pause, stop or destroy callbacks sent to
		// the game show up in the list printed below.
		controller.pause().stop().destroy();
		System.out.println("paused, stopped and destroyed; native callbacks the game received: " + NativeGame.calls);
	}
}
