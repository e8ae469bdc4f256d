/*
 * Wraps the heroshowland.ccb node graph in a new scene at z-order 1. LAND_1 to LAND_3 match the
 * island numbers in getStageKey.
 */
package org.pelvilia.game.monstertruck.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class LandSelectScene  {
	public static CCScene createLandSelectScene() {
		CCScene scene = CCScene.node();
		scene.addChild(CCBReader.nodeGraphFromFile("heroshowland.ccb"),1);
		return scene;
	}
	public static int LAND_1 = 1;
	public static int LAND_2 = 2;
	public static int LAND_3 = 3;
}
