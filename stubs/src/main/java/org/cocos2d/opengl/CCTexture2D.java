package org.cocos2d.opengl;

/** Stand-in for the engine's texture: an image's name and size in pixels; nothing is uploaded. */
public class CCTexture2D {
	public final String name;
	public final int width, height;

	public CCTexture2D(String name, int width, int height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}
}
