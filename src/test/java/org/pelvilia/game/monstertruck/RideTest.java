/*
 * Plays stage 0 or 8 of island 1 with each control scheme and checks the physics body's motion. It
 * also covers the lean states in PhysicsGameLayer, the world and background scroll, the breakable
 * parts and bursts in ImpactEffects, and the crash that restarts the level. Touches are given in
 * 800 x 480 screen points.
 */
package org.pelvilia.game.monstertruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.List;

import org.cocos2d.c.a.l;
import org.cocos2d.e.c;
import org.cocos2d.e.g;
import org.junit.Test;
import org.pelvilia.game.monstertruck.actors.ImpactEffects;
import org.pelvilia.game.monstertruck.layers.PhysicsGameLayer;
import org.pelvilia.game.monstertruck.scenes.MainGameScene;
import org.robolectric.shadows.ShadowSoundPool;

/** Riding: the pedals, the three lean controls, breakable parts and the crash. */
public class RideTest extends GameTest {
	/**
	 * The values saved under motor_conftrol: 0 makes the screen halves the pedals, and 1 and 2 use
	 * the 160-point corner pedals with the analog or digital lean.
	 */
	private static final int ACCELEROMETER = 0, ANALOG = 1, DIGITAL = 2;

	@Test
	public void gasDrivesTheBikeForwardTheViewFollowsAndBrakeStopsTheWheels() {
		MainGameScene scene = play(0, DIGITAL);
		Body bike = bike(scene).getBody();
		float start = bike.getPosition().x;
		// (780, 100) lies in the bottom-right 160 x 160 pedal, so it holds SpeedUp.
		touch(MotionEvent.ACTION_DOWN, 780, 100);
		run(0.6f);
		assertTrue(bike.getPosition().x > start + 0.5f);
		assertTrue(shadowOf(org.cocos2d.h.a.a().getPool()).wasResourcePlayed(R.raw.constant_speed1_2));
		float speed = bike.getLinearVelocity().x;
		touch(MotionEvent.ACTION_UP, 780, 100);
		// (40, 40) lies in the bottom-left pedal, so it holds Brake: the rear wheel stops turning
		// and the speed drops below a quarter within half a second.
		touch(MotionEvent.ACTION_DOWN, 40, 40);
		run(0.5f);
		assertEquals(0, bike(scene).getRearWheel().getAngularVelocity(), 0);
		assertTrue(bike.getLinearVelocity().x < speed / 4);
		assertTrue(shadowOf(org.cocos2d.h.a.a().getPool()).wasResourcePlayed(R.raw.bike_brake_1));
		// The world layer has scrolled left by more than 100 points, and the background sheet has
		// moved by 0.35 of that scroll, to within one point.
		float scroll = world(scene).getPosition().a;
		assertTrue(scroll < -100);
		assertEquals(scroll * 0.35f, ((g) field(scene.getChildren().get(1), "backgroundSheet")).getPosition().a, 1);
	}

	@Test
	public void tiltingTheDeviceLeansTheBike() {
		Body bike = bike(play(0, ACCELEROMETER)).getBody();
		// This reading gives the largest tilt state, 9, and the bike's angle goes negative.
		accelerate(8.5f, -4.9f, 0);
		run(0.2f);
		assertEquals(9, PhysicsGameLayer.tiltState);
		assertTrue(bike.getAngle() < -0.05f);
	}

	@Test
	public void analogDragLeansTheBike() {
		Body bike = bike(play(0, ANALOG)).getBody();
		// The touch anchors at x 200, in the left half and above the pedals. Dragging to x 100
		// gives (100 - 200) / 10 = -10, clamped to -9, and the bike's angle goes positive.
		touch(MotionEvent.ACTION_DOWN, 200, 300);
		touch(MotionEvent.ACTION_MOVE, 100, 300);
		run(0.2f);
		assertEquals(-9, PhysicsGameLayer.contactState);
		assertTrue(bike.getAngle() > 0.05f);
		touch(MotionEvent.ACTION_UP, 100, 300);
		assertEquals(0, PhysicsGameLayer.contactState);
	}

	@Test
	public void digitalButtonsLeanTheBike() {
		Body bike = bike(play(0, DIGITAL)).getBody();
		// x 700 is in the right half, at 600 or more and above the pedals, so it holds TiltFore
		// and the angle goes negative.
		touch(MotionEvent.ACTION_DOWN, 700, 300);
		run(0.2f);
		assertTrue(bike.getAngle() < -0.05f);
	}

	@Test
	public void aHardHitBreaksAPartWithABurst() {
		// With control 0, (760, 300) is in the right half and holds the gas. The ride continues
		// until one of the three parts has broken, for up to 3 s.
		ImpactEffects effects = world(play(0, ACCELEROMETER)).getImpactEffects();
		List<l> parts = field(effects, "partList");
		l first = parts.get(0);
		touch(MotionEvent.ACTION_DOWN, 760, 300);
		runUntil(() -> parts.size() < 3, 3);
		// The broken part has left both the list and its parent node, and a death sound has
		// played.
		assertFalse(parts.contains(first));
		assertEquals(null, first.getParent());
		assertTrue(((List<org.cocos2d.f.g>) field(effects, "activeEffects")).get(0).b());
		ShadowSoundPool sounds = shadowOf(org.cocos2d.h.a.a().getPool());
		assertTrue(sounds.wasResourcePlayed(R.raw.dead1) || sounds.wasResourcePlayed(R.raw.dead2));
	}

	@Test
	public void fivePartsHitInOneStepAllBreakThoughOnlyFourBurstsPlay() {
		// Stage 8 starts with six parts. After five pending bursts are handled, one part remains
		// and four effects are active.
		ImpactEffects effects = world(play(8, ACCELEROMETER)).getImpactEffects();
		List<l> parts = field(effects, "partList");
		// what onContact leaves when five parts are hit hard within one physics step
		((List<l>) field(effects, "pendingBursts")).addAll(parts.subList(0, 5));
		run(0.1f);
		assertEquals(1, parts.size());
		assertEquals(4, ((List<?>) field(effects, "activeEffects")).size());
	}

	@Test
	public void aLightTouchOnlyPlaysASound() {
		ImpactEffects effects = world(play(0, ACCELEROMETER)).getImpactEffects();
		// Half a second of gas followed by two idle seconds breaks no part and starts no effect,
		// but plays the no_dead sound.
		touch(MotionEvent.ACTION_DOWN, 760, 300);
		run(0.5f);
		touch(MotionEvent.ACTION_UP, 760, 300);
		run(2);
		assertEquals(3, ((List<?>) field(effects, "partList")).size());
		assertTrue(((List<?>) field(effects, "activeEffects")).isEmpty());
		assertTrue(shadowOf(org.cocos2d.h.a.a().getPool()).wasResourcePlayed(R.raw.no_dead));
	}

	@Test
	public void aCrashHidesTheHudAndRestartsTheLevel() {
		MainGameScene scene = play(0, DIGITAL);
		// (500, 300) is in the right half under x 600, so it holds TiltBack until the HUD hides,
		// for up to 5 s.
		touch(MotionEvent.ACTION_DOWN, 500, 300);
		runUntil(() -> !scene.hudLayer.getVisible(), 5);
		assertFalse(scene.hudLayer.getVisible());
		assertTrue(shadowOf(org.cocos2d.h.a.a().getPool()).wasResourcePlayed(R.raw.moto_dead));
		// About 3.8 s later the same scene is still running, and one second after that a new game
		// scene has replaced it.
		run(3.8f);
		assertSame(scene, c.e().getRunningScene());
		run(1);
		assertTrue(c.e().getRunningScene() instanceof MainGameScene);
		assertNotSame(scene, c.e().getRunningScene());
	}
}
