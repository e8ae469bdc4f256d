package org.cocos2d.actions.base;

import org.cocos2d.e.g;

/** Stand-in for the engine's timed action: done once duration seconds have passed. */
public class CCFiniteTimeAction extends CCAction {
	protected float duration;
	private float elapsed;

	@Override
	public void startWithTarget(g node) {
		super.startWithTarget(node);
		elapsed = 0;
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		update(duration == 0 ? 1 : Math.min(1, elapsed / duration));
	}
}
