package org.cocos2d.e;

import org.cocos2d.opengl.CCTexture2D;

/** Stand-in for the engine's sprite (CCSprite): a node showing a sprite frame. */
public class i extends g {
	private j frame;

	/** A sprite for a frame of a loaded sheet; an unknown name throws. */
	public static i a(String frameName, boolean isFrame) {
		return a(k.a().c(frameName));
	}

	/** A sprite for a whole image file. */
	public static i b(String file) {
		CCTexture2D texture = m.a().a(file);
		return a(new j(texture, new org.cocos2d.j.f(org.cocos2d.j.e.c(0, 0),
				new org.cocos2d.j.g(texture.width, texture.height))));
	}

	public static i a(j frame) {
		i sprite = new i();
		sprite.setDisplayFrame(frame);
		return sprite;
	}

	public void setDisplayFrame(j frame) {
		this.frame = frame;
		contentSize = frame.rect.b;
	}

	/** Adds an animation to the sprite; CCAnimate carries its own, so nothing is kept. */
	public void a(a animation) {
	}
}
