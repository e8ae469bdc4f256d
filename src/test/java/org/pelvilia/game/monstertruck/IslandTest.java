/*
 * Drives the island picker through the menu's top button. It slides islands with the side arrows
 * and presses Play to check which island opens the stage screen and which stays put.
 */
package org.pelvilia.game.monstertruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.cocos2d.e.g;
import org.junit.Test;
import org.pelvilia.game.monstertruck.layers.MMenuLayer;
import org.pelvilia.game.monstertruck.layers.ResultShowLayer;
import org.pelvilia.game.monstertruck.layers.SelectIslandLayer;
import org.pelvilia.game.monstertruck.manager.GameFlow;

/** The island picker: arrows slide islands, locked islands can't be played, Play opens the stages. */
public class IslandTest extends GameTest {
	/**
	 * Reads a named field of the current screen layer by reflection.
	 */
	private g node(String name) {
		return field(screen(), name);
	}

	@Test
	public void arrowsSlideToALockedIslandThatWontPlay() {
		tap(400, 330);
		assertTrue(node("mapisland1").getVisible());
		assertFalse(node("playLeftMenuImage").getVisible());
		tap(740, 270);
		run(0.6f);
		assertFalse(node("mapisland1").getVisible());
		// For a locked island, the island field and the lock field hold the same node, so the lock
		// image is what slides into view.
		assertSame(node("maplock2"), node("mapisland2"));
		assertTrue(node("maplock2").getVisible());
		// Once the slide has settled, the shown island sits at x 400, the middle of the 800-wide
		// screen.
		assertEquals(400, node("maplock2").getPosition().a, 0.01);
		// Play on a locked island does nothing: the picker is still the screen.
		tap(400, 70);
		assertTrue(screen() instanceof SelectIslandLayer);
		tap(60, 270);
		run(0.6f);
		assertTrue(node("mapisland1").getVisible());
		assertEquals(400, node("mapisland1").getPosition().a, 0.01);
		// Play on island 1 opens ResultShowLayer and records 1 as the selected island.
		tap(400, 70);
		assertTrue(screen() instanceof ResultShowLayer);
		assertEquals(1, GameFlow.selectedIsland);
	}

	@Test
	public void anUnlockedIslandPlaysAndCloseGoesBack() {
		// With map saved as 2, island 2 is unlocked, the picker opens on it, and island 3 is the
		// next locked one.
		put("map", 2);
		tap(400, 330);
		assertTrue(node("mapisland2").getVisible());
		tap(740, 270);
		run(0.6f);
		assertTrue(node("maplock3").getVisible());
		tap(60, 270);
		run(0.6f);
		tap(400, 70);
		assertEquals(2, GameFlow.selectedIsland);
		// Close on the stage screen returns to the menu, then the top-left button closes a
		// reopened picker.
		tap(120, 60);
		tap(400, 330);
		tap(80, 440);
		assertTrue(screen() instanceof MMenuLayer);
	}
}
