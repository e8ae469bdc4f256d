package org.cocos2d.actions.base;

import org.cocos2d.e.g;

/**
 * Stand-in for the engine's action: the director steps it each frame on its running target until
 * it is done, then stops it.
 */
public class CCAction implements Cloneable {
	public g target;
	private int tag = -1;

	public void startWithTarget(g node) {
		target = node;
	}

	public boolean isDone() {
		return true;
	}

	public void step(float dt) {
	}

	/** Applies the action at time t, from 0 to 1. */
	public void update(float t) {
	}

	public void stop() {
		target = null;
	}

	public CCAction copy() {
		try {
			return (CCAction) clone();
		} catch (CloneNotSupportedException ex) {
			throw new AssertionError(ex);
		}
	}

	public g getTarget() {
		return target;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
}
