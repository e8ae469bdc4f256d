package org.cocos2d.e;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the engine's animation (CCAnimation): frames, each shown for delay seconds. */
public class a {
	public final float delay;
	public final ArrayList<j> frames;

	private a(float delay, List<j> frames) {
		this.delay = delay;
		this.frames = new ArrayList<j>(frames);
	}

	public static a a(String name, float delay, List<j> frames) {
		return new a(delay, frames);
	}
}
