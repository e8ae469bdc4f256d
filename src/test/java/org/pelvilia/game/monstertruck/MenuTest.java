/*
 * Taps each main-menu button and checks where it leads. Screen buttons open their layer with a
 * click sound, More games and Share start store or chooser intents, and Rate shows a dialog whose
 * positive button opens the game's store page.
 */
package org.pelvilia.game.monstertruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.pelvilia.game.monstertruck.common.AppConfig;
import org.pelvilia.game.monstertruck.layers.HplayLayer;
import org.pelvilia.game.monstertruck.layers.MMenuLayer;
import org.pelvilia.game.monstertruck.layers.OptionLayer;
import org.pelvilia.game.monstertruck.layers.SelectIslandLayer;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main menu's buttons. */
public class MenuTest extends GameTest {
	@Test
	public void screenButtonsOpenTheirScreensWithAClick() {
		// How to play sits at (400, 190); its first page closes with the bottom-left button.
		tap(400, 190);
		assertTrue(screen() instanceof HplayLayer);
		assertTrue(shadowOf(org.cocos2d.h.a.a().getPool()).wasResourcePlayed(R.raw.click1));
		tap(120, 50);
		// Options sits at (400, 120) and the island picker at (400, 330). The picker closes with
		// the top-left button.
		tap(400, 120);
		assertTrue(screen() instanceof OptionLayer);
		tap(120, 60);
		tap(400, 330);
		assertTrue(screen() instanceof SelectIslandLayer);
		tap(80, 440);
		assertTrue(screen() instanceof MMenuLayer);
		// The button at (400, 260) also opens the island picker.
		tap(400, 260);
		assertTrue(screen() instanceof SelectIslandLayer);
	}

	@Test
	public void moreGamesOpensTheStore() {
		// More games starts an ACTION_VIEW intent for AppConfig.MORE_GAMES_URL.
		tap(150, 50);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(AppConfig.MORE_GAMES_URL, intent.getDataString());
	}

	@Test
	public void rateAsksThenOpensTheGamesPage() {
		// Rate shows an AlertDialog. Its positive button leads to an activity start for
		// AppConfig.appUrl, checked after one short frame.
		tap(400, 50);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(0.05f);
		assertEquals(AppConfig.appUrl, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void shareOffersAChooserWithTheText() {
		// Share starts a chooser that wraps a plain-text intent containing the game's name.
		tap(650, 50);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Monster Truck"));
	}
}
