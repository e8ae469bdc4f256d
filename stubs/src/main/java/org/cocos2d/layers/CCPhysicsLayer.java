package org.cocos2d.layers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import org.cocos2d.e.g;

/**
 * Stand-in for the engine's physics layer: a Box2D world (gravity 0, -10) that is stepped each
 * frame, with each body's node (its user data) moved to the body, in points of ptm per metre.
 */
public class CCPhysicsLayer extends CCLayer {
	protected World world;
	private final float ptm;
	private final Array<Body> bodies = new Array<Body>();

	public CCPhysicsLayer(float ptm) {
		Box2D.init();
		this.ptm = ptm;
		world = new World(new Vector2(0, -10), true);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		schedule("tick");
	}

	public void tick(float dt) {
		world.step(dt, 8, 3);
		world.getBodies(bodies);
		for (Body body : bodies) {
			if (body.getUserData() instanceof g) {
				g node = (g) body.getUserData();
				node.setPosition(body.getPosition().x * ptm, body.getPosition().y * ptm);
				node.setRotation(-body.getAngle() * 57.29578f);
			}
		}
	}
}
