package org.pelvilia.game.monstertruck.controls;

import org.pelvilia.game.monstertruck.layers.ControlLayer;

/**
 * Tilt control. The tilt reaches the bike through the physics layer's orientation events, so this
 * controller takes no touch and holds no action.
 */
public class AccelerometerController extends Controller {
	public AccelerometerController(ControlLayer layer) {
	}
}
