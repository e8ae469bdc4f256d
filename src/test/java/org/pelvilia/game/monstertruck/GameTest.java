package org.pelvilia.game.monstertruck;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.cocos2d.e.c;
import org.cocos2d.e.g;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.pelvilia.game.monstertruck.manager.PrefsManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/** Starts GameActivity as a user does and drives it with taps, frames and sensor events. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected GameActivity activity;
	protected View view;
	protected Sensor accelerometer;

	@Before
	public void startGame() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		SensorManager sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		run(0.1f);
	}

	protected void run(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A touch event at a screen point (800 x 480, origin bottom-left). */
	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 800,
				(480 - y) * view.getHeight() / 480, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		run(0.05f);
	}

	/** The running scene's first child: the layer a layout made, or the game scene's first layer. */
	protected g screen() {
		return c.e().getRunningScene().getChildren().get(0);
	}

	protected void put(String key, Object value) {
		PrefsManager.getInstance().put(key, value);
	}

	protected Object pref(String key, Object defaultValue) {
		return PrefsManager.getInstance().get(key, defaultValue);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException ex) {
				// look in the superclass
			} catch (IllegalAccessException ex) {
				throw new AssertionError(ex);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
