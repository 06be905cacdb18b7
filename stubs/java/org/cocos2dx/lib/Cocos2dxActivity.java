package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the cocos2d-x engine's activity, which is not rebuilt here. It gives the activity a
 * plain content view in place of the engine's GL surface and records the package name that
 * Cocos2dxHelper answers.
 */
public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.packageName = getApplicationInfo().packageName;
		setContentView(new FrameLayout(this));
	}
}
