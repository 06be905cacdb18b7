/*
 * Checks the device facts CommonFunction answers for the native game once the activity has been
 * set up: package name and version, OS release, the current time in seconds, whether a package is
 * installed, whether the screen counts as a tablet, and the model name cut to at most 25
 * characters.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.galridex.demonreturn.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
	@Before
	public void start() {
		// Setting up the activity comes first because the answers below are read through it.
		Robolectric.buildActivity(AppActivity.class).setup();
	}

	@Test
	public void answersTheDeviceQuestionsOfTheGame() {
		assertEquals("com.galridex.demonreturn", CommonFunction.getPackageName());
		assertEquals("1.0.0", CommonFunction.getPackageVersion());
		assertEquals(Build.VERSION.RELEASE, CommonFunction.getOSVersion());
		// getCurrentTime is in seconds, so it is compared with the shadow clock divided by 1000,
		// allowing one second for a boundary crossed between the two reads.
		assertTrue(Math.abs(ShadowSystem.currentTimeMillis() / 1000 - CommonFunction.getCurrentTime()) <= 1);
		assertTrue(CommonFunction.isAppInstalled("com.galridex.demonreturn"));
		assertFalse(CommonFunction.isAppInstalled("com.example.unknown"));
		// At the default screen size this is false; the "large" qualifier below turns it true.
		assertFalse(CommonFunction.isTablet());
	}

	@Test
	public void modelNamesAreCutTo25Characters() {
		ShadowBuild.setModel("Galaxy Tab Ultra Pro Max Edition 5G");
		// The first 25 characters are kept, trailing space included: "Galaxy"(6) + " Tab"(10) + "
		// Ultra"(16) + " Pro"(20) + " Max"(24) + " "(25).
		assertEquals("Galaxy Tab Ultra Pro Max ", CommonFunction.getModelName());
		ShadowBuild.setModel("Pixel 9");
		// A name shorter than the limit comes back unchanged.
		assertEquals("Pixel 9", CommonFunction.getModelName());
	}

	@Test
	@Config(qualifiers = "large")
	public void largeScreensAreTablets() {
		assertTrue(CommonFunction.isTablet());
	}
}
