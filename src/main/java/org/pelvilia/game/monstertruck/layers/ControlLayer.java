/*
 * Routes player input to two controllers. The lean controller is chosen by the motor_conftrol
 * preference (0 accelerometer, 1 LeftTouchController, 2 RightTouchController), and the pedal
 * controller by inputType, fixed at 2, which selects ButtonController. Touches and InputActions go
 * to the lean controller first. The pedal controller sees one only when the lean controller's
 * handler returns false. Accelerometer readings reach only the lean controller, and only in mode
 * 0.
 */
package org.pelvilia.game.monstertruck.layers;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.pelvilia.game.monstertruck.controls.AccelerometerController;
import org.pelvilia.game.monstertruck.controls.ButtonController;
import org.pelvilia.game.monstertruck.controls.Controller;
import org.pelvilia.game.monstertruck.input.InputAction;
import org.pelvilia.game.monstertruck.controls.LeftRightController;
import org.pelvilia.game.monstertruck.controls.LeftTouchController;
import org.pelvilia.game.monstertruck.controls.RightTouchController;
import org.pelvilia.game.monstertruck.manager.PrefsManager;

public class ControlLayer extends CCLayer {

	private Controller pedalController;
	private Controller leanController;
	private int controlMode = 0;
	private int inputType = 2;

	private ControlLayer() {
		// Stored values other than 0, 1 and 2 match no case, so no lean controller is created.
		controlMode = (Integer) PrefsManager.getInstance().get("motor_conftrol", 0);

		switch (controlMode) {
		case 0:
			setIsAccelerometerEnabled(true);
			leanController = new AccelerometerController(this);
			break;
		case 1:
			setIsTouchEnabled(true);
			leanController = new LeftTouchController(this);
			break;
		case 2:
			setIsTouchEnabled(true);
			leanController = new RightTouchController(this);
			break;

		}
		

		switch (inputType) {
		case 2:
			setIsTouchEnabled(true);
			// The second argument is true only when leaning uses the accelerometer.
			pedalController = new ButtonController(this, this.controlMode == 0);
			break;

		case 1:
			setIsTouchEnabled(true);
			pedalController = new LeftRightController(this);
			break;
		}

	}

	public static ControlLayer create() {

		return new ControlLayer();
	}

	public boolean dispatchEvent(InputAction action) {
		// Short-circuits: the pedal controller sees the action only when the lean controller
		// returns false.
		return leanController.handleAction(action) || pedalController.handleAction(action);
	}

	@Override
	public void ccAccelerometerChanged(float accX, float accY, float accZ) {

		// Readings are ignored in the touch modes, because their lean controllers are
		// touch-driven.
		if (controlMode == 0) {
			leanController.onAccelerometerChanged(accX, accY, accZ);
		}

	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Only events whose action index is 0 or 1 are forwarded; a third pointer is dropped, yet
		// true is returned either way.
		if (event.getActionIndex() < 2) {
			if (!leanController.onTouchesBegan(event))
				pedalController.onTouchesBegan(event);
		}

		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		if (event.getActionIndex() < 2) {
			if(!leanController.onTouchesEnded(event))
				pedalController.onTouchesEnded(event);
		}

		return true;
	};

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		if (event.getActionIndex() < 2) {
			if(!leanController.onTouchesMoved(event))
				pedalController.onTouchesMoved(event);
		}
		return true;
	};
}
