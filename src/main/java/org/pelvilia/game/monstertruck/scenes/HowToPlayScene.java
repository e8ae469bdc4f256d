package org.pelvilia.game.monstertruck.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class HowToPlayScene {

	/**
	 * Builds the how-to-play scene from the herohowplay.ccb layout.
	 */
	public static CCScene createHowToPlayScene() {
		String path = "herohowplay.ccb";
		CCScene scene = CCBReader.sceneWithNodeGraphFromFile(path);
		return scene;
	}
}
