package org.cocos2d.f;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.e.k;
import org.cocos2d.opengl.CCTexture2D;

/**
 * Stand-in for the engine's particle system: a burst whose "duration" (seconds) comes from its
 * plist. It is active from d() until the duration has passed or c() stops it. Nothing is drawn.
 */
public class g extends org.cocos2d.e.g implements UpdateCallback {
	private float duration, elapsed;
	private boolean active;

	public static g b(String plist) {
		g particles = new g();
		particles.duration = (Float) k.plist(plist).get("duration");
		particles.schedule(particles);
		return particles;
	}

	/** Texture and position type only change the drawing, which the stand-in leaves out. */
	public void a(CCTexture2D texture) {
	}

	public void b(int positionType) {
	}

	public boolean b() {
		return active;
	}

	public void c() {
		active = false;
	}

	public void d() {
		active = true;
		elapsed = 0;
	}

	@Override
	public void update(float dt) {
		if (active && (elapsed += dt) >= duration)
			active = false;
	}
}
