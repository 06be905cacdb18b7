/*
 * Calls a() on the shared controller with no exception guard, so the initialisation task must
 * already have set the field.
 */
package com.galridex.gameengine;

final class AidSdkStartRunnable implements Runnable {
	@Override
	public void run() {
		CommonFunction._aidSdkController.a();
	}
}
