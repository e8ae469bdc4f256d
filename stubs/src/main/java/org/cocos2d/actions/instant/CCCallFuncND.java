package org.cocos2d.actions.instant;

/** Stand-in for the engine's call action passing the node and data: selector(Object, Object). */
public class CCCallFuncND extends CCCallFunc {
	private Object data;

	public static CCCallFuncND action(Object target, String selector, Object data) {
		CCCallFuncND call = init(new CCCallFuncND(), target, selector);
		call.data = data;
		return call;
	}

	@Override
	public void update(float t) {
		perform(receiver, selector, target, data);
	}
}
