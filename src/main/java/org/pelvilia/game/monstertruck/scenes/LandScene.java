package org.pelvilia.game.monstertruck.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class LandScene {

	/**
	 * Uses the same heroshowland.ccb layout as land select, loaded as a whole scene.
	 */
	public static CCScene createLandScene() {
		String path = "heroshowland.ccb";
		CCScene scene = CCBReader.sceneWithNodeGraphFromFile(path);
		return scene;
	}
}
