package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCFiniteTimeAction;

/** Stand-in for the engine's call action: calls selector() on its receiver once. */
public class CCCallFunc extends CCFiniteTimeAction {
	protected Object receiver;
	protected String selector;

	public static CCCallFunc action(Object target, String selector) {
		return init(new CCCallFunc(), target, selector);
	}

	static <T extends CCCallFunc> T init(T call, Object target, String selector) {
		call.receiver = target;
		call.selector = selector;
		return call;
	}

	@Override
	public void update(float t) {
		perform(receiver, selector);
	}

	/** Calls the public method of that name taking as many arguments as given. */
	public static void perform(Object receiver, String selector, Object... args) {
		call(method(receiver, selector, args.length), receiver, args);
	}

	/** The public method of that name taking that many arguments. */
	public static Method method(Object receiver, String selector, int arguments) {
		for (Method method : receiver.getClass().getMethods())
			if (method.getName().equals(selector) && method.getParameterCount() == arguments)
				return method;
		throw new IllegalArgumentException("no method " + selector + " on " + receiver.getClass().getName());
	}

	public static void call(Method method, Object receiver, Object... args) {
		try {
			method.invoke(receiver, args);
		} catch (InvocationTargetException ex) {
			throw new RuntimeException(ex.getCause());
		} catch (IllegalAccessException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
