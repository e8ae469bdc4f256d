package org.pelvilia.game.monstertruck.controls;

import org.pelvilia.game.monstertruck.layers.ControlLayer;

/**
 * Brake on the left half of the screen, SpeedUp on the right half.
 */
public class LeftRightController extends ButtonController {
	public LeftRightController(ControlLayer layer) {
		super(layer, true);
	}
}
