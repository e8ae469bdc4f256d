/*
 * When the inner action ends, the time past its end is dropped here, unlike cocos2d, which steps
 * the restarted action by that time.
 */
package org.cocos2d.actions.base;

import org.cocos2d.e.g;

/** Stand-in for the engine's repeat-forever action: restarts its action whenever it ends. */
public class CCRepeatForever extends CCAction {
	private CCFiniteTimeAction action;

	public static CCRepeatForever action(CCFiniteTimeAction action) {
		CCRepeatForever repeat = new CCRepeatForever();
		repeat.action = action;
		return repeat;
	}

	@Override
	public void startWithTarget(g node) {
		super.startWithTarget(node);
		action.startWithTarget(node);
	}

	@Override
	public boolean isDone() {
		return false;
	}

	@Override
	public void step(float dt) {
		action.step(dt);
		if (action.isDone())
			action.startWithTarget(target);
	}
}
