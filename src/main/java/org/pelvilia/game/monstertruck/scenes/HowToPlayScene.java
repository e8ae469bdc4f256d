/*
 * Builds the how-to-play scene directly from the herohowplay.ccb layout file.
 */
package org.pelvilia.game.monstertruck.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class HowToPlayScene {

	public static CCScene createHowToPlayScene() {
		return CCBReader.sceneWithNodeGraphFromFile("herohowplay.ccb");
	}
}
