package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.e.g;

/** Stand-in for the engine's layer: a node with touch, accelerometer and orientation switches. */
public class CCLayer extends g {
	private boolean touch, accelerometer, orientation;

	public void setIsTouchEnabled(boolean enabled) {
		touch = enabled;
	}

	public boolean isTouchEnabled() {
		return touch;
	}

	public void setIsAccelerometerEnabled(boolean enabled) {
		accelerometer = enabled;
	}

	public boolean isAccelerometerEnabled() {
		return accelerometer;
	}

	public void setOrientation_(boolean enabled) {
		orientation = enabled;
	}

	public boolean isOrientationEnabled() {
		return orientation;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	public void ccAccelerometerChanged(float x, float y, float z) {
	}

	/** The device's angle in degrees, from atan2 of the accelerometer's y and x. */
	public void ccOrientionChanged(float angle) {
	}
}
