package org.cocos2d.e;

import org.cocos2d.opengl.CCTexture2D;

/** Stand-in for the engine's sprite sheet (CCSpriteSheet): a node batching sprites of one texture. */
public class l extends g {
	private CCTexture2D texture;

	public static l spriteSheet(String file) {
		l sheet = new l();
		sheet.texture = m.a().a(file);
		return sheet;
	}
}
