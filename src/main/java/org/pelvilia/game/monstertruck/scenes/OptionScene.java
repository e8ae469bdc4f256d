/*
 * Builds the options scene directly from the herooption.ccb layout file.
 */
package org.pelvilia.game.monstertruck.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class OptionScene {

	public static CCScene createOptionScene() {
		return CCBReader.sceneWithNodeGraphFromFile("herooption.ccb");
	}
}
