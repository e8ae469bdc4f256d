package org.pelvilia.game.monstertruck;

import android.view.MotionEvent;
import com.badlogic.gdx.physics.box2d.Body;
import org.cocos2d.e.c;
import org.junit.Test;
import org.pelvilia.game.monstertruck.actors.MotoBike;
import org.pelvilia.game.monstertruck.layers.PhysicsGameLayer;
import org.pelvilia.game.monstertruck.manager.GameFlow;
import org.pelvilia.game.monstertruck.scenes.MainGameScene;

public class ExperimentTest extends GameTest {
	@Test
	public void drive() {
		System.out.println("view " + view.getWidth() + "x" + view.getHeight() + " screen " + screen());
		put("motor_stagepassed_1", Integer.getInteger("lvl", 0));
		tap(400, 330); run(0.2f);
		System.out.println("screen " + screen());
		tap(400, 70); run(0.2f);
		System.out.println("screen " + screen());
		tap(680, 60); run(0.5f);
		Object scene = c.e().getRunningScene();
		System.out.println("scene " + scene + " level " + GameFlow.currentLevel);
		PhysicsGameLayer world = field(scene, "worldLayer");
		MotoBike bike = field(world, "chassis");
		com.badlogic.gdx.physics.box2d.World w = field(world, "world");
		w.setContactListener(new com.badlogic.gdx.physics.box2d.ContactListener() {
			public void beginContact(com.badlogic.gdx.physics.box2d.Contact x) { world.beginContact(x); }
			public void endContact(com.badlogic.gdx.physics.box2d.Contact x) { }
			public void preSolve(com.badlogic.gdx.physics.box2d.Contact x, com.badlogic.gdx.physics.box2d.Manifold m) { }
			public void postSolve(com.badlogic.gdx.physics.box2d.Contact x, com.badlogic.gdx.physics.box2d.ContactImpulse i) {
				float[] n = i.getNormalImpulses(); if (n[0] > 0.5f || n[1] > 0.5f) System.out.printf("  impulse %s %s count=%d %.2f %.2f%n", x.getFixtureA().getBody().getMass(), x.getFixtureB().getBody().getMass(), i.getCount(), n[0], n[1]);
				world.postSolve(x, i); }
		});
		run(1);
		touch(MotionEvent.ACTION_DOWN, 760, 300);
		for (int n = 0; n < 40 && c.e().getRunningScene() == scene; n++) {
			run(0.25f);
			if (n == Integer.getInteger("gas", 99)) touch(MotionEvent.ACTION_UP, 760, 300);
			Body b = bike.getBody(); if (b == null) break;
			java.util.List<?> parts = field(world.getSimulation(), "partList");
			System.out.printf("t=%.2f x=%.0f y=%.0f ang=%.2f v=%.2f parts=%d crashed=%b timer=%s%n", n * 0.25, b.getPosition().x * 150, b.getPosition().y * 150,
					b.getAngle(), b.getLinearVelocity().x, parts.size(), world.crashed, ((org.cocos2d.opengl.CCBitmapFontAtlas) field(((MainGameScene) scene).hudLayer, "timerLabel")).getString());
		}
		System.out.println("end scene " + c.e().getRunningScene() + " level " + GameFlow.currentLevel);
	}
}
