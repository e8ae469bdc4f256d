package org.cocos2d.c.a;

/** Stand-in for the level loader's settings: the points-per-metre ratio levels are read with. */
public class k {
	private static final k settings = new k();
	public float ratio = 32;

	public static k a() {
		return settings;
	}

	public void a(float ratio) {
		this.ratio = ratio;
	}
}
