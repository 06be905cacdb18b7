package com.f.a.a;

/**
 * Stand-in for the Ad Generation SDK's banner sizes: FREE.a(w, h) asks for a free size. The
 * stand-in's banner takes its size from its layout, so the size is not kept.
 */
public enum p {
	FREE;

	public p a(int width, int height) {
		return this;
	}
}
