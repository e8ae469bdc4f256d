package org.cocos2d.d;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.e.g;
import org.cocos2d.e.i;

/**
 * Stand-in for the engine's menu item (CCMenuItem). It keeps its normal and selected images
 * without parenting them, and calls selector(Object sender) on its target when activated.
 */
public class c extends g {
	i normal, selected;
	private Object target;
	private String selector;
	private boolean enabled = true;

	void init(i normal, i selected, Object target, String selector) {
		this.normal = normal;
		this.selected = selected;
		this.target = target;
		this.selector = selector;
		contentSize = normal.getContentSize();
	}

	/** Enables or disables the item. */
	public void a(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void activate() {
		if (target != null)
			CCCallFunc.perform(target, selector, this);
	}
}
