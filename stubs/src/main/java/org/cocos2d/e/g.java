package org.cocos2d.e;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.j.e;
import org.cocos2d.j.f;

/**
 * Stand-in for the engine's node (CCNode). It keeps the tree, the placement, the actions and the
 * schedules; the director ticks them each frame while the node is running. Nothing is drawn.
 */
public class g {
	private g parent;
	private final ArrayList<g> children = new ArrayList<g>();
	private int zOrder;
	private float x, y, anchorX = 0.5f, anchorY = 0.5f, scaleX = 1, scaleY = 1, rotation;
	private boolean visible = true, running;
	protected org.cocos2d.j.g contentSize = new org.cocos2d.j.g(0, 0);
	private final ArrayList<CCAction> actions = new ArrayList<CCAction>();
	/** UpdateCallbacks, and methods taking the frame time, called each frame. */
	private final ArrayList<Object> schedules = new ArrayList<Object>();
	private final b camera = new b();

	public void onEnter() {
		running = true;
		for (g child : new ArrayList<g>(children))
			child.onEnter();
	}

	public void onExit() {
		running = false;
		for (g child : new ArrayList<g>(children))
			child.onExit();
	}

	public boolean isRunning() {
		return running;
	}

	public void addChild(g child) {
		addChild(child, 0);
	}

	/** Children are kept in z order, then in the order they were added. */
	public void addChild(g child, int z) {
		int index = children.size();
		while (index > 0 && children.get(index - 1).zOrder > z)
			index--;
		child.parent = this;
		child.zOrder = z;
		children.add(index, child);
		if (running)
			child.onEnter();
	}

	public List<g> getChildren() {
		return children;
	}

	public g getParent() {
		return parent;
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
			if (running)
				onExit();
		}
		if (cleanup) {
			stopAllActions();
			schedules.clear();
		}
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(e point) {
		setPosition(point.a, point.b);
	}

	public e getPosition() {
		return e.c(x, y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	public org.cocos2d.j.g getContentSize() {
		return contentSize;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScale(float scale) {
		scaleX = scaleY = scale;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	/** The node's rect in its parent's space. */
	public f getBoundingBox() {
		return new f(e.c(x - anchorX * contentSize.a * scaleX, y - anchorY * contentSize.b * scaleY),
				new org.cocos2d.j.g(contentSize.a * scaleX, contentSize.b * scaleY));
	}

	/** Turns a screen point into this node's space (rotation aside). */
	public e convertToNodeSpace(e point) {
		if (parent != null)
			point = parent.convertToNodeSpace(point);
		return e.c((point.a - x) / scaleX + anchorX * contentSize.a, (point.b - y) / scaleY + anchorY * contentSize.b);
	}

	public void runAction(CCAction action) {
		actions.add(action);
		action.startWithTarget(this);
	}

	public void stopAllActions() {
		actions.clear();
	}

	/** Calls the public method of that name, taking the frame time, each frame. */
	public void schedule(String selector) {
		schedules.add(CCCallFunc.method(this, selector, 1));
	}

	public void schedule(UpdateCallback callback) {
		schedules.add(callback);
	}

	public void unschedule(UpdateCallback callback) {
		schedules.remove(callback);
	}

	public b getCamera() {
		return camera;
	}

	/** One frame: the schedules, then the actions; what finishes is stopped and dropped. */
	void frame(float dt) {
		for (Object schedule : schedules.toArray()) {
			if (!running || !schedules.contains(schedule))
				continue;
			if (schedule instanceof UpdateCallback)
				((UpdateCallback) schedule).update(dt);
			else
				CCCallFunc.call((Method) schedule, this, dt);
		}
		for (CCAction action : actions.toArray(new CCAction[0])) {
			if (!running || !actions.contains(action))
				continue;
			action.step(dt);
			if (action.isDone()) {
				actions.remove(action);
				action.stop();
			}
		}
	}
}
