package org.cocos2d.j;

/** Stand-in for the engine's point (CGPoint): a is x, b is y. */
public class e {
	public float a;
	public float b;

	public e(float x, float y) {
		a = x;
		b = y;
	}

	public static e c(float x, float y) {
		return new e(x, y);
	}

	public static e a(float x, float y) {
		return new e(x, y);
	}

	/** p minus q. */
	public static e c(e p, e q) {
		return new e(p.a - q.a, p.b - q.b);
	}

	/** p times s. */
	public static e a(e p, float s) {
		return new e(p.a * s, p.b * s);
	}
}
