package org.pelvilia.game.monstertruck.controls;

import android.view.MotionEvent;

import java.util.HashMap;

import org.pelvilia.game.monstertruck.input.InputAction;

/**
 * Turns touches and tilt into held input actions. By default a touch holds the action found at
 * its point for as long as it stays down; a touch method returns true when it takes the touch.
 * Points are screen points, 800 x 480 with the origin bottom-left.
 */
public abstract class Controller {
	/** The held action of each pointer id. */
	private final HashMap<Integer, InputAction> held = new HashMap<Integer, InputAction>();

	/** The action a touch at this point holds, or null if the touch is not this controller's. */
	protected InputAction actionAt(org.cocos2d.j.e point) {
		return null;
	}

	public boolean handleAction(InputAction action) {
		return held.containsValue(action);
	}

	public void onAccelerometerChanged(float accX, float accY, float accZ) {
	}

	public boolean onTouchesBegan(MotionEvent event) {
		InputAction action = actionAt(point(event, event.getActionIndex()));
		if (action == null)
			return false;
		held.put(event.getPointerId(event.getActionIndex()), action);
		return true;
	}

	public boolean onTouchesEnded(MotionEvent event) {
		return held.remove(event.getPointerId(event.getActionIndex())) != null;
	}

	public boolean onTouchesMoved(MotionEvent event) {
		return false;
	}

	protected static org.cocos2d.j.e point(MotionEvent event, int index) {
		return org.cocos2d.e.c.e().a(org.cocos2d.j.e.a(event.getX(index), event.getY(index)));
	}
}
