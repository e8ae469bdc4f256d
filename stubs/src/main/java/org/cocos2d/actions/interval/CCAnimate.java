package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.e.a;
import org.cocos2d.e.i;

/** Stand-in for the engine's animate: shows an animation's frames on its sprite in turn. */
public class CCAnimate extends CCFiniteTimeAction {
	private a animation;

	public static CCAnimate action(a animation) {
		CCAnimate animate = new CCAnimate();
		animate.animation = animation;
		animate.duration = animation.frames.size() * animation.delay;
		return animate;
	}

	@Override
	public void update(float t) {
		int count = animation.frames.size();
		((i) target).setDisplayFrame(animation.frames.get(Math.min((int) (t * count), count - 1)));
	}
}
