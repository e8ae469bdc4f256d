package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;

/** Stand-in for the engine's delay: waits its duration. */
public class CCDelayTime extends CCFiniteTimeAction {
	public static CCDelayTime action(float duration) {
		CCDelayTime delay = new CCDelayTime();
		delay.duration = duration;
		return delay;
	}
}
