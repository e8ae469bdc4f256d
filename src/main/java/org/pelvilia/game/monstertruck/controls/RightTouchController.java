package org.pelvilia.game.monstertruck.controls;

import org.pelvilia.game.monstertruck.input.InputAction;
import org.pelvilia.game.monstertruck.layers.ControlLayer;

/**
 * Digital lean: in the right half above the pedals, x under 600 holds TiltBack and x from 600
 * holds TiltFore.
 */
public class RightTouchController extends Controller {
	public RightTouchController(ControlLayer layer) {
	}

	@Override
	protected InputAction actionAt(org.cocos2d.j.e point) {
		if (point.a < 400 || point.b <= ButtonController.PEDAL_SIZE)
			return null;
		return point.a < 600 ? InputAction.TiltBack : InputAction.TiltFore;
	}
}
