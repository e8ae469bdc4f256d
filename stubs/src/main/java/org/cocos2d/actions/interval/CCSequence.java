package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.e.g;

/** Stand-in for the engine's sequence: runs its actions one after another. */
public class CCSequence extends CCFiniteTimeAction {
	private CCFiniteTimeAction[] actions;
	private int index;

	public static CCSequence actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest) {
		CCSequence sequence = new CCSequence();
		sequence.actions = new CCFiniteTimeAction[rest.length + 1];
		sequence.actions[0] = first;
		System.arraycopy(rest, 0, sequence.actions, 1, rest.length);
		return sequence;
	}

	@Override
	public void startWithTarget(g node) {
		super.startWithTarget(node);
		index = 0;
		actions[0].startWithTarget(node);
	}

	@Override
	public boolean isDone() {
		return index >= actions.length;
	}

	@Override
	public void step(float dt) {
		while (index < actions.length) {
			actions[index].step(dt);
			// Leftover time is not carried into the next action, unlike cocos2d, which splits the
			// elapsed time across the actions.
			dt = 0;
			if (!actions[index].isDone())
				return;
			if (++index < actions.length)
				actions[index].startWithTarget(target);
		}
	}
}
