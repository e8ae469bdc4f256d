package org.cocos2d.e;

/** Stand-in for the engine's sprite sheet (CCSpriteSheet): a node for sprites of one texture, which it loads. */
public class l extends g {
	public static l spriteSheet(String file) {
		m.a().a(file);
		return new l();
	}
}
