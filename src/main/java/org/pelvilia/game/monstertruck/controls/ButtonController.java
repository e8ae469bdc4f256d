package org.pelvilia.game.monstertruck.controls;

import org.pelvilia.game.monstertruck.input.InputAction;
import org.pelvilia.game.monstertruck.layers.ControlLayer;

/**
 * The pedals: Brake on the left, SpeedUp on the right. With tilt control the pedals are the two
 * halves of the screen; otherwise they are 160 x 160 squares in the bottom corners, leaving the
 * rest of the screen to the lean controls.
 */
public class ButtonController extends Controller {
	public static final float PEDAL_SIZE = 160;
	private final boolean halves;

	public ButtonController(ControlLayer layer, boolean accelerometerMode) {
		halves = accelerometerMode;
	}

	@Override
	protected InputAction actionAt(org.cocos2d.j.e point) {
		if (halves)
			return point.a < 400 ? InputAction.Brake : InputAction.SpeedUp;
		if (point.b > PEDAL_SIZE)
			return null;
		return point.a < PEDAL_SIZE ? InputAction.Brake : point.a >= 800 - PEDAL_SIZE ? InputAction.SpeedUp : null;
	}
}
