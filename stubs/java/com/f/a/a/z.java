package com.f.a.a;

/**
 * Stand-in for the Ad Generation SDK's reasons why a banner failed to load.
 */
public enum z {
	EXCEED_LIMIT,
	NEED_CONNECTION,
	NO_AD
}
