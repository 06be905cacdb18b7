package org.cocos2dx.lib;

/**
 * Stand-in for the cocos2d-x engine's helper: answers the package name its activity recorded.
 */
public class Cocos2dxHelper {
	static String packageName;

	public static String getCocos2dxPackageName() {
		return packageName;
	}
}
