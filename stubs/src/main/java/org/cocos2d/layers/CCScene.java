package org.cocos2d.layers;

import org.cocos2d.e.g;

/** Stand-in for the engine's scene: the root node the director runs. */
public class CCScene extends g {
	public static CCScene node() {
		return new CCScene();
	}
}
