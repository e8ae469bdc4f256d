/*
 * Loads each .fnt page image into the texture cache, but unlike the engine's label it builds no
 * glyph sprites for the text.
 */
package org.cocos2d.opengl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.cocos2d.e.c;
import org.cocos2d.e.g;
import org.cocos2d.e.m;

/** Stand-in for the engine's bitmap font label: reads the .fnt, loads its page image, keeps its text. */
public class CCBitmapFontAtlas extends g {
	private String string;

	public static CCBitmapFontAtlas bitmapFontAtlas(String text, String fntFile) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(c.e().open(fntFile)))) {
			for (String line; (line = reader.readLine()) != null;)
				if (line.startsWith("page "))
					m.a().a(line.replaceAll(".*file=\"([^\"]*)\".*", "$1"));
		} catch (IOException ex) {
			throw new IllegalArgumentException(fntFile, ex);
		}
		CCBitmapFontAtlas label = new CCBitmapFontAtlas();
		label.setString(text);
		return label;
	}

	public void setString(String text) {
		string = text;
	}

	public String getString() {
		return string;
	}
}
