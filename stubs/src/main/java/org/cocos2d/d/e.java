package org.cocos2d.d;

import org.cocos2d.e.i;

/** Stand-in for the engine's sprite menu item (CCMenuItemSprite). */
public class e extends c {
	public static e a(i normal, i selected) {
		return a(normal, selected, null, null);
	}

	public static e a(i normal, i selected, Object target, String selector) {
		e item = new e();
		item.init(normal, selected, target, selector);
		return item;
	}
}
