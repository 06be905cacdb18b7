/*
 * Calls a(ON_EXIT) on the shared controller only when e() returns false; any exception is printed
 * and swallowed.
 */
package com.galridex.gameengine;

final class AidSdkExitRunnable implements Runnable {
	@Override
	public void run() {
		try {
			if(!CommonFunction._aidSdkController.e()){
				CommonFunction._aidSdkController.a(jp.b.a.l.ON_EXIT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
}
