/*
 * Builds a layer holding one node loaded from gamebg.png, anchored at its top centre and placed at
 * (400, 480) as the layer's only child.
 */
package org.pelvilia.game.monstertruck.layers;

import org.cocos2d.layers.CCLayer;

public class BackgroundLayer extends CCLayer {

	private BackgroundLayer() {
		org.cocos2d.e.i background = org.cocos2d.e.i.b("gamebg.png");

		background.setAnchorPoint(0.5f, 1.0f);
		background.setPosition(400, 480);
		addChild(background);

	}

	public static BackgroundLayer create() {

		return new BackgroundLayer();
	}

	@Override
	public void onExit() {
		super.onExit();
	}
}
