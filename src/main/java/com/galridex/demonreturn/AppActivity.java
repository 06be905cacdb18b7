/*
 * Each override runs the engine's handler first, then the CommonFunction call of the same name,
 * with the same arguments.
 */
package com.galridex.demonreturn;

import android.content.Intent;
import android.os.Bundle;

import com.galridex.gameengine.CommonFunction;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: the engine's activity with every lifecycle callback handed on to
 * CommonFunction.
 */
public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// CommonFunction is handed this activity through init before its onCreate gets the saved
		// state.
		CommonFunction.init(this);
		CommonFunction.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		CommonFunction.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CommonFunction.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		CommonFunction.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		CommonFunction.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CommonFunction.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results of activities started for a result are forwarded with their request and result
		// codes unchanged.
		CommonFunction.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// outState already holds the engine's saved values when CommonFunction adds to it.
		CommonFunction.onSaveInstanceState(outState);
	}
}
