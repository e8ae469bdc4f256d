package org.pelvilia.game.monstertruck.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class OptionScene {

	/**
	 * Builds the options scene from the herooption.ccb layout.
	 */
	public static CCScene createOptionScene() {
		String path = "herooption.ccb";
		CCScene scene = CCBReader.sceneWithNodeGraphFromFile(path);
		return scene;
	}
}
