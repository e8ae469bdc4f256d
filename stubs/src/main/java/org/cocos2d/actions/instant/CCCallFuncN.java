package org.cocos2d.actions.instant;

/** Stand-in for the engine's call action that passes the node running it: selector(Object). */
public class CCCallFuncN extends CCCallFunc {
	public static CCCallFuncN action(Object target, String selector) {
		return init(new CCCallFuncN(), target, selector);
	}

	@Override
	public void update(float t) {
		perform(receiver, selector, target);
	}
}
