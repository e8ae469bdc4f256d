/*
 * Plays stages of island 1 to check what happens at and after the level's end. It covers timer
 * formatting, the pause, continue, exit and restart buttons, the tilt rules in PhysicsGameLayer,
 * and how GameFlow saves progress. Most cases start through play(), which goes from the menu into
 * a stage.
 */
package org.pelvilia.game.monstertruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.cocos2d.e.c;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Test;
import org.pelvilia.game.monstertruck.layers.CameraFollowAction;
import org.pelvilia.game.monstertruck.layers.MMenuLayer;
import org.pelvilia.game.monstertruck.layers.PauseLayer;
import org.pelvilia.game.monstertruck.layers.PhysicsGameLayer;
import org.pelvilia.game.monstertruck.layers.SelectIslandLayer;
import org.pelvilia.game.monstertruck.layers.TimerLayer;
import org.pelvilia.game.monstertruck.manager.GameFlow;
import org.pelvilia.game.monstertruck.scenes.MainGameScene;

/** The level's end, the HUD (timer, pause, continue, exit, restart) and the rules beneath them. */
public class LevelTest extends GameTest {
	/**
	 * Reads the text the HUD timer currently shows.
	 */
	private static String time(TimerLayer hud) {
		return ((CCBitmapFontAtlas) field(hud, "timerLabel")).getString();
	}

	/**
	 * Control 0 makes the screen halves the pedals, so a held touch at x 760 holds the gas. The
	 * ride continues until the camera action reports the level's end, for at most 15 seconds.
	 */
	private MainGameScene rideToTheEnd(int stage) {
		MainGameScene scene = play(stage, 0);
		touch(MotionEvent.ACTION_DOWN, 760, 300);
		CameraFollowAction camera = field(world(scene), "cameraAction");
		runUntil(() -> camera.reachedEnd, 15);
		return scene;
	}

	@Test
	public void pastTheEndTheTimerStopsThenTheNextLevelIsSavedAndLoaded() {
		MainGameScene scene = rideToTheEnd(0);
		// One second after the end, the timer text has not changed, yet the same scene is still
		// running.
		String time = time(scene.hudLayer);
		run(1);
		assertEquals(time, time(scene.hudLayer));
		assertSame(scene, c.e().getRunningScene());
		// About two seconds after the end, a new game scene runs level 1 and stage 1 of island 1
		// is saved as passed.
		run(1);
		assertTrue(c.e().getRunningScene() instanceof MainGameScene);
		assertNotSame(scene, c.e().getRunningScene());
		assertEquals(1, GameFlow.currentLevel);
		assertEquals(1, pref("motor_stagepassed_1", 0));
	}

	@Test
	public void afterTheLastLevelTheIslandPickerShows() {
		// Finishing stage 8 leads to the island picker instead of another level, and the saved
		// stage is 8.
		rideToTheEnd(8);
		run(2);
		assertTrue(screen() instanceof SelectIslandLayer);
		assertEquals(8, pref("motor_stagepassed_1", 0));
	}

	@Test
	public void timerShowsMinutesSecondsAndHundredths() {
		MainGameScene scene = play(0, 0);
		// About a second into play, the label reads 00:01 followed by two digits.
		assertTrue(time(scene.hudLayer).matches("00:01\\.\\d\\d"));
		TimerLayer timer = TimerLayer.create(world(scene));
		// 75.456 s is 1 min 15.456 s and shows as 01:15.45, so the hundredths are cut off, not
		// rounded.
		timer.update(75.456f);
		assertEquals("01:15.45", time(timer));
		// At an hour or more the label switches to "> 1h" instead of a time.
		timer.update(3600);
		assertEquals("> 1h", time(timer));
	}

	@Test
	public void pauseStopsTheGameAndContinueResumesIt() {
		MainGameScene scene = play(0, 0);
		// The bottom-left HUD button pauses the game: the world stops and the music pauses.
		tap(120, 30);
		assertTrue(world(scene).isStopped());
		assertFalse(org.cocos2d.h.a.a().getMusic().isPlaying());
		// Once the pause layer has settled, half a second passes without the timer text changing.
		run(1.2f);
		String time = time(scene.hudLayer);
		run(0.5f);
		assertEquals(time, time(scene.hudLayer));
		// The middle button of the pause layer continues the game. The world runs, the music plays
		// again, the timer moves, and the pause layer is gone from the HUD.
		tap(400, 270);
		assertFalse(world(scene).isStopped());
		assertTrue(org.cocos2d.h.a.a().getMusic().isPlaying());
		run(1.5f);
		assertNotEquals(time, time(scene.hudLayer));
		assertFalse(scene.hudLayer.getChildren().stream().anyMatch(child -> child instanceof PauseLayer));
	}

	@Test
	public void exitToMenuFromThePause() {
		play(0, 0);
		tap(120, 30);
		run(1.2f);
		// The lower button of the pause layer exits to the main menu.
		tap(400, 173);
		run(1.2f);
		assertTrue(screen() instanceof MMenuLayer);
	}

	@Test
	public void restartBringsAFreshGameScene() {
		MainGameScene scene = play(0, 0);
		// The bottom-right HUD button restarts the game with a new game scene, not the old one.
		tap(720, 30);
		run(0.7f);
		assertTrue(c.e().getRunningScene() instanceof MainGameScene);
		assertNotSame(scene, c.e().getRunningScene());
	}

	@Test
	public void tiltBucketsOfThreeDegreesMoveByTwoAndClampAtNine() {
		PhysicsGameLayer world = world(play(0, 0));
		world.ccOrientionChanged(-6);
		assertEquals(2, PhysicsGameLayer.tiltState);
		world.ccOrientionChanged(-4);
		assertEquals(2, PhysicsGameLayer.tiltState);
		world.ccOrientionChanged(-2.9f);
		assertEquals(0, PhysicsGameLayer.tiltState);
		world.ccOrientionChanged(40);
		assertEquals(-9, PhysicsGameLayer.tiltState);
	}

	@Test
	public void savedProgressNeverGoesDown() {
		put("motor_stagepassed_1", 5);
		GameFlow.selectedIsland = 1;
		GameFlow.currentLevel = 2;
		GameFlow.getInstance().advanceLevel();
		assertEquals(3, GameFlow.currentLevel);
		assertEquals(5, pref("motor_stagepassed_1", 0));
	}
}
