/*
 * Builds the menu scene directly from the heromenu.ccb layout file.
 */
package org.pelvilia.game.monstertruck.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class MenuScene {

	public static CCScene createMenuScene() {
		return CCBReader.sceneWithNodeGraphFromFile("heromenu.ccb");
	}
}
