package org.cocos2d.c.a;

import com.badlogic.gdx.physics.box2d.Body;

import org.cocos2d.c.d;
import org.cocos2d.e.i;

/** Stand-in for the level loader's sprite: a level part's sprite with its Box2D body and tag. */
public class l extends i {
	private Body body;
	public final d tag;

	public l(Body body, d tag) {
		this.body = body;
		this.tag = tag;
	}

	/** The body, or null once destroyed. */
	public Body c() {
		return body;
	}

	/** Destroys the body. */
	public void d() {
		if (body != null)
			body.getWorld().destroyBody(body);
		body = null;
	}
}
