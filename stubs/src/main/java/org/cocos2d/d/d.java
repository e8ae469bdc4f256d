package org.cocos2d.d;

import org.cocos2d.e.i;

/** Stand-in for the engine's image menu item. */
public class d extends c {
	public static d a(i normal, i selected, Object target, String selector) {
		d item = new d();
		item.init(normal, selected, target, selector);
		return item;
	}
}
