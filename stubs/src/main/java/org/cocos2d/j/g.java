package org.cocos2d.j;

/** Stand-in for the engine's size (CGSize): a is the width, b the height. */
public class g {
	public float a;
	public float b;

	public g(float width, float height) {
		a = width;
		b = height;
	}
}
