package org.cocos2d.j;

/** Stand-in for the engine's rect (CGRect): a is the origin, b the size. */
public class f {
	public e a;
	public g b;

	public f(e origin, g size) {
		a = origin;
		b = size;
	}

	/** Whether the rect holds the point, edges included. */
	public static boolean a(f rect, e point) {
		return point.a >= rect.a.a && point.a <= rect.a.a + rect.b.a && point.b >= rect.a.b
				&& point.b <= rect.a.b + rect.b.b;
	}
}
