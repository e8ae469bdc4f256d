package org.pelvilia.game.monstertruck.controls;

import android.view.MotionEvent;

import org.pelvilia.game.monstertruck.layers.ControlLayer;
import org.pelvilia.game.monstertruck.layers.PhysicsGameLayer;

/**
 * Analog lean: a touch in the left half above the pedals anchors, and dragging it sets
 * PhysicsGameLayer.contactState to the horizontal drag / 10, clamped to -9..9 (right leans
 * forward). Lifting it sets 0.
 */
public class LeftTouchController extends Controller {
	private int pointerId = -1;
	private float anchorX;

	public LeftTouchController(ControlLayer layer) {
	}

	@Override
	public boolean onTouchesBegan(MotionEvent event) {
		org.cocos2d.j.e point = point(event, event.getActionIndex());
		if (point.a >= 400 || point.b <= ButtonController.PEDAL_SIZE)
			return false;
		pointerId = event.getPointerId(event.getActionIndex());
		anchorX = point.a;
		return true;
	}

	@Override
	public boolean onTouchesMoved(MotionEvent event) {
		int index = event.findPointerIndex(pointerId);
		if (index < 0)
			return false;
		int drag = (int) ((point(event, index).a - anchorX) / 10);
		PhysicsGameLayer.contactState = Math.max(-9, Math.min(drag, 9));
		return true;
	}

	@Override
	public boolean onTouchesEnded(MotionEvent event) {
		if (event.getPointerId(event.getActionIndex()) != pointerId)
			return false;
		pointerId = -1;
		PhysicsGameLayer.contactState = 0;
		return true;
	}
}
