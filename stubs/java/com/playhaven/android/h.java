package com.playhaven.android;

/**
 * Stand-in for the PlayHaven SDK's exception: the SDK refuses a request.
 */
public class h extends Exception {
	public h(String message) {
		super(message);
	}
}
