/*
 * Opens How to play from the menu and turns its pages with the two bottom-corner buttons, checking
 * which page layer is visible after each tap.
 */
package org.pelvilia.game.monstertruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2d.e.g;
import org.junit.Test;
import org.pelvilia.game.monstertruck.layers.MMenuLayer;

/** How to play: three pages, one shown at a time, each with its own buttons. */
public class HowToPlayTest extends GameTest {
	/**
	 * One digit per page, in page order, so "010" means only the second page is visible.
	 */
	private String shown() {
		String pages = "";
		for (String page : new String[] { "howToPlayLayer", "howToPlaySecondLayer", "howToPlayThreeLayer" })
			pages += ((g) field(screen(), page)).getVisible() ? "1" : "0";
		return pages;
	}

	@Test
	public void nextAndPreviousTurnThePagesAndDoneAndCloseGoBack() {
		tap(400, 190);
		assertEquals("100", shown());
		tap(680, 50);
		assertEquals("010", shown());
		tap(680, 50);
		assertEquals("001", shown());
		tap(120, 50);
		assertEquals("010", shown());
		tap(120, 50);
		assertEquals("100", shown());
		// From the first page, three right-hand taps go to page two, then page three, then back to
		// the menu.
		tap(680, 50);
		tap(680, 50);
		tap(680, 50);
		assertTrue(screen() instanceof MMenuLayer);
		tap(400, 190);
		tap(120, 50);
		assertTrue(screen() instanceof MMenuLayer);
	}
}
