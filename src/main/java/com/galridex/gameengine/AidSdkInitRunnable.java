/*
 * Creates the shared controller from the app id and the shared activity. If construction throws,
 * the trace is printed and the field keeps its previous value.
 */
package com.galridex.gameengine;

final class AidSdkInitRunnable implements Runnable {
	final String appId;

	AidSdkInitRunnable(String appId) {
		this.appId = appId;
	}

	@Override
	public void run() {
		try {
			CommonFunction._aidSdkController = new jp.b.a.b_2(appId, CommonFunction
					._activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
