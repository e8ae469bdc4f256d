package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.e.g;
import org.cocos2d.j.e;

/** Stand-in for the engine's move: slides its target to a point over its duration. */
public class CCMoveTo extends CCFiniteTimeAction {
	private e start, end;

	public static CCMoveTo action(float duration, e position) {
		CCMoveTo move = new CCMoveTo();
		move.duration = duration;
		move.end = position;
		return move;
	}

	@Override
	public void startWithTarget(g node) {
		super.startWithTarget(node);
		start = node.getPosition();
	}

	@Override
	public void update(float t) {
		target.setPosition(start.a + (end.a - start.a) * t, start.b + (end.b - start.b) * t);
	}
}
