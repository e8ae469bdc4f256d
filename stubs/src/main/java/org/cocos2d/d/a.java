package org.cocos2d.d;

import org.cocos2d.e.g;
import org.cocos2d.layers.CCLayer;

/**
 * Stand-in for the engine's menu (CCMenu): a touch that starts on one of its visible, enabled
 * items and ends on the same item activates it, while the menu's touch is on.
 */
public class a extends CCLayer {
	private c pressed;

	public a() {
		setIsTouchEnabled(true);
	}

	public static a a(c... items) {
		a menu = new a();
		for (c item : items)
			menu.addChild(item);
		return menu;
	}

	public boolean touchBegan(org.cocos2d.j.e point) {
		pressed = isTouchEnabled() ? itemAt(point) : null;
		return pressed != null;
	}

	public void touchEnded(org.cocos2d.j.e point) {
		if (pressed != null && itemAt(point) == pressed)
			pressed.activate();
		pressed = null;
	}

	private c itemAt(org.cocos2d.j.e point) {
		org.cocos2d.j.e local = convertToNodeSpace(point);
		for (int n = getChildren().size() - 1; n >= 0; n--) {
			g child = getChildren().get(n);
			if (child instanceof c && ((c) child).isEnabled() && shown(child)
					&& org.cocos2d.j.f.a(child.getBoundingBox(), local))
				return (c) child;
		}
		return null;
	}

	private static boolean shown(g node) {
		for (; node != null; node = node.getParent())
			if (!node.getVisible())
				return false;
		return true;
	}
}
