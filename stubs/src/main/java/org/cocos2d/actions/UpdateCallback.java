package org.cocos2d.actions;

/** Stand-in for the engine's per-frame callback, given the frame time in seconds. */
public interface UpdateCallback {
	void update(float dt);
}
