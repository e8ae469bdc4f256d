package org.cocos2d.e;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

/** Stand-in for the engine's texture cache (CCTextureCache): opens PNG assets for their size. */
public class m {
	private static final m cache = new m();
	private final HashMap<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static m a() {
		return cache;
	}

	public CCTexture2D a(String file) {
		CCTexture2D texture = textures.get(file);
		if (texture == null) {
			try (DataInputStream in = new DataInputStream(c.e().open(file))) {
				// the PNG signature and the IHDR chunk's length and type come before the size
				in.skipBytes(16);
				texture = new CCTexture2D(file, in.readInt(), in.readInt());
			} catch (IOException ex) {
				throw new IllegalArgumentException(file, ex);
			}
			textures.put(file, texture);
		}
		return texture;
	}

	public void b(String file) {
		textures.remove(file);
	}
}
