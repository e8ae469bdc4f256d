/*
 * Works the options screen. Taps on the sound and music bars move their knobs, save the volumes
 * and apply them to the sound pool and music. The tilt-control choice saves 0, 1 or 2 under
 * motor_conftrol. The set-centre slider follows accelerometer readings and unregisters its sensor
 * listener when the screen is left.
 */
package org.pelvilia.game.monstertruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

import org.cocos2d.e.g;
import org.junit.Test;
import org.pelvilia.game.monstertruck.layers.MMenuLayer;
import org.robolectric.shadows.ShadowSoundPool;

/** Options: the sound and music bars, the tilt control choice and the set-centre slider. */
public class OptionsTest extends GameTest {
	/**
	 * Horizontal screen position of a named knob on the current screen.
	 */
	private float knobX(String knob) {
		return ((g) field(screen(), knob)).getPosition().a;
	}

	@Test
	public void barsMoveTheirKnobSaveAndApplyTheVolume() {
		tap(400, 120);
		// The two taps fit a linear bar from x 250 to 550: (475 - 250) / 300 = 0.75 and (370 -
		// 250) / 300 = 0.4.
		tap(475, 330);
		assertEquals(475, knobX("soundScrollbar"), 0.01);
		assertEquals(0.75f, (Float) pref("soundVolume", 1f), 0.001);
		tap(370, 250);
		assertEquals(0.4f, (Float) pref("musicVolume", 1f), 0.001);
		// The music player's volume follows the saved music volume at once.
		assertEquals(0.4f, shadowOf(org.cocos2d.h.a.a().getMusic()).getLeftVolume(), 0.001);
		tap(120, 60);
		List<ShadowSoundPool.Playback> clicks = shadowOf(org.cocos2d.h.a.a().getPool()).getResourcePlaybacks(R.raw.click1);
		// The click sound played by the close button uses the new sound volume of 0.75.
		assertEquals(0.75f, clicks.get(clicks.size() - 1).leftVolume, 0.001);
		tap(400, 120);
		// Reopening the options puts both knobs back at their saved positions.
		assertEquals(475, knobX("soundScrollbar"), 0.01);
		assertEquals(370, knobX("musicScrollbar"), 0.01);
	}

	@Test
	public void underATenthOfTheBarIsSilence() {
		tap(400, 120);
		// On the same bar, x 270 is (270 - 250) / 300, about 0.067. That is under a tenth, so the
		// saved volume is 0.
		tap(270, 330);
		assertEquals(0f, (Float) pref("soundVolume", 1f), 0);
	}

	/**
	 * One digit per tilt-control mark, 1 to 3, set when that mark is visible.
	 */
	private String marks() {
		String marks = "";
		for (int n = 1; n <= 3; n++)
			marks += ((g) field(screen(), "chooseTiltControl_" + n)).getVisible() ? "1" : "0";
		return marks;
	}

	@Test
	public void tiltChoiceIsSavedAndMarked() {
		tap(400, 120);
		// The button at (400, 60) opens the tilt-control choice, with the first mark (control 0)
		// shown by default.
		tap(400, 60);
		assertEquals("100", marks());
		// The rows at y 330, 250 and 170 save controls 0, 1 and 2, and each moves the mark to its
		// own row.
		tap(400, 250);
		assertEquals(1, pref("motor_conftrol", 0));
		assertEquals("010", marks());
		tap(400, 170);
		assertEquals(2, pref("motor_conftrol", 0));
		assertEquals("001", marks());
		// Here (400, 60) leaves to the main menu; reopening shows the saved choice of 2 still
		// marked.
		tap(400, 60);
		assertTrue(screen() instanceof MMenuLayer);
		tap(400, 120);
		tap(400, 60);
		assertEquals("001", marks());
		tap(400, 330);
		assertEquals(0, pref("motor_conftrol", 0));
	}

	@Test
	public void setCentreSliderFollowsTheAccelerometerCloseAndDoneLeave() {
		tap(400, 120);
		// Set centre at (680, 60) hides the options layer while the slider shows.
		tap(680, 60);
		assertFalse(((g) field(screen(), "optionLayer")).getVisible());
		accelerate(0, 5, 9);
		accelerate(0, 5, 9);
		// A y of 5 puts the knob 42.5 right of centre, 8.5 points per unit. A y of -15 would be
		// -127.5 but stops at -85, so the knob moves at most 85 from x 400.
		assertEquals(400 + 42.5f, knobX("slider"), 0.01);
		accelerate(0, -15, 9);
		accelerate(0, -15, 9);
		assertEquals(400 - 85, knobX("slider"), 0.01);
		// The bottom-left button returns to the options. Set centre is opened again so its
		// listener can be read before the bottom-right button leaves.
		tap(120, 60);
		assertTrue(((g) field(screen(), "optionLayer")).getVisible());
		tap(680, 60);
		SensorEventListener listener = field(screen(), "sensorListener");
		tap(680, 60);
		assertTrue(screen() instanceof MMenuLayer);
		// Leaving unregisters the slider's sensor listener from the SensorManager.
		assertFalse(shadowOf(activity.getSystemService(SensorManager.class)).hasListener(listener));
	}
}
