/*
 * Calls b() on the shared controller with no exception guard, so a null controller field throws
 * here.
 */
package com.galridex.gameengine;

final class AidSdkStopRunnable implements Runnable {
	@Override
	public void run() {
		CommonFunction._aidSdkController.b();
	}
}
