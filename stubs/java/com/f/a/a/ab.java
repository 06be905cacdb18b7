package com.f.a.a;

/**
 * Stand-in for the Ad Generation SDK's banner listener: a() when an ad was received, a(reason)
 * when loading failed, b() when the ad opens its link.
 */
public abstract class ab {
	public abstract void a();

	public abstract void a(z reason);

	public abstract void b();
}
