package org.cocos2d.d;

/** Stand-in for the engine's toggle menu item: each activation moves to the next item. */
public class f extends c {
	private c[] items;
	private int index;

	public static f a(Object target, String selector, c... items) {
		f toggle = new f();
		toggle.items = items;
		toggle.init(items[0].normal, items[0].selected, target, selector);
		return toggle;
	}

	@Override
	public void activate() {
		index = (index + 1) % items.length;
		super.activate();
	}
}
