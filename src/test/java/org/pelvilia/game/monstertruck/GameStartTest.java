/*
 * Checks the state one second after GameActivity starts. The running scene's first layer must be
 * the main menu, the menu music must be playing and looping, and the last broadcast must be the
 * ads intent with both extras set to "1".
 */
package org.pelvilia.game.monstertruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import java.util.List;

import org.junit.Test;
import org.pelvilia.game.monstertruck.layers.MMenuLayer;
import org.robolectric.RuntimeEnvironment;

/** The start: README's start command runs this, GameActivity to the main menu with its music. */
public class GameStartTest extends GameTest {
	@Test
	public void startShowsTheMenuWithItsMusicAndTheAdsBroadcast() {
		run(1);
		assertTrue(screen() instanceof MMenuLayer);
		MediaPlayer music = org.cocos2d.h.a.a().getMusic();
		assertTrue(music.isPlaying() && music.isLooping());
		assertEquals(R.raw.menu_music, shadowOf(music).getSourceResId());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Only the most recent broadcast is checked, so anything sent earlier during start-up does
		// not affect the result.
		Intent ads = sent.get(sent.size() - 1);
		assertEquals("com.ebrothers.pelvilia.ads", ads.getAction());
		assertEquals("1", ads.getStringExtra("isShow"));
		assertEquals("1", ads.getStringExtra("gravity"));
	}
}
