package org.cocos2d.e;

/** Stand-in for the engine's node camera. Nothing is drawn, so the eye has no effect. */
public class b {
	public void setEye(float x, float y, float z) {
	}
}
