package org.cocos2d.e;

import org.cocos2d.opengl.CCTexture2D;

/** Stand-in for the engine's sprite frame (CCSpriteFrame): a rect of a texture. */
public class j {
	public final CCTexture2D texture;
	public final org.cocos2d.j.f rect;

	public j(CCTexture2D texture, org.cocos2d.j.f rect) {
		this.texture = texture;
		this.rect = rect;
	}
}
