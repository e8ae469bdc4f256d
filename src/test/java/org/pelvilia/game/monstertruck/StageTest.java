/*
 * Drives the stage picker with taps and swipes through GameTest's helpers. It then reads the
 * picker's nodes by field name to check which lock icons show, where the pages sit and where the
 * selection marker lands.
 */
package org.pelvilia.game.monstertruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.cocos2d.e.g;
import org.junit.Test;
import org.pelvilia.game.monstertruck.layers.MMenuLayer;
import org.pelvilia.game.monstertruck.manager.GameFlow;

/** The stage picker: locked stages, page swipes, picking a passed stage, Start and Close. */
public class StageTest extends GameTest {
	private g node(String name) {
		return field(screen(), name);
	}

	/**
	 * A press and a release at height 400 with no move between them. Running 0.6 afterwards lets
	 * the page slide settle before any position is read.
	 */
	private void swipe(float fromX, float toX) {
		touch(MotionEvent.ACTION_DOWN, fromX, 400);
		touch(MotionEvent.ACTION_UP, toX, 400);
		run(0.6f);
	}

	@Test
	public void swipesTurnPagesAndATapPicksOnlyAPassedStageToStart() {
		// With a passed count of 4, lock icon 4 is hidden while icons 5 through 8 stay shown.
		put("motor_stagepassed_1", 4);
		tap(400, 330);
		tap(400, 70);
		assertFalse(node("loack4").getVisible());
		assertTrue(node("loack5").getVisible() && node("loack8").getVisible());
		assertEquals(400, node("selectnumber").getPosition().a, 0.01);
		// A right swipe on the first page leaves that page at x 0.
		swipe(200, 400);
		assertEquals(0, node("selectstage1").getPosition().a, 0.01);
		// A left swipe of 300 moves both pages one screen width, 800, to the left.
		swipe(600, 300);
		assertEquals(-800, node("selectstage1").getPosition().a, 0.01);
		assertEquals(0, node("selectstage2").getPosition().a, 0.01);
		tap(600, 260);
		tap(200, 260);
		assertTrue(node("selectnumber").getVisible());
		assertEquals(200, node("selectnumber").getPosition().a, 0.01);
		tap(680, 60);
		assertEquals(3, GameFlow.currentLevel);
		assertTrue(node("loading").getVisible());
	}

	@Test
	public void aLockedStageIsIgnoredAndCloseGoesBack() {
		tap(400, 330);
		tap(400, 70);
		// No passed count is stored in this test, so this tap lands on a locked stage and the
		// marker stays at 200.
		tap(400, 260);
		assertEquals(200, node("selectnumber").getPosition().a, 0.01);
		tap(120, 60);
		assertTrue(screen() instanceof MMenuLayer);
	}
}
