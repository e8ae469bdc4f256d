package org.pelvilia.game.monstertruck.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class LandScene {

	/**
	 * Builds the island picker from the heroselectland.ccb layout; its Play leads to land select.
	 */
	public static CCScene createLandScene() {
		return CCBReader.sceneWithNodeGraphFromFile("heroselectland.ccb");
	}
}
