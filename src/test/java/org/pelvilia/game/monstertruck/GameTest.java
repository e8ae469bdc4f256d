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
import java.util.function.BooleanSupplier;

import org.cocos2d.e.c;
import org.cocos2d.e.g;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.pelvilia.game.monstertruck.actors.MotoBike;
import org.pelvilia.game.monstertruck.layers.PhysicsGameLayer;
import org.pelvilia.game.monstertruck.manager.PrefsManager;
import org.pelvilia.game.monstertruck.scenes.MainGameScene;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Starts GameActivity as a user does and drives it with taps, frames and sensor events. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected GameActivity activity;
	protected View view;
	protected Sensor accelerometer;

	@Before
	public void startGame() {
		// a fresh process: the lean states are static and would carry over from another test
		PhysicsGameLayer.tiltState = PhysicsGameLayer.contactState = 0;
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

	/** Runs frames until the condition holds, for at most that many seconds. */
	protected void runUntil(BooleanSupplier condition, float seconds) {
		for (float time = 0; time < seconds && !condition.getAsBoolean(); time += 0.05f)
			run(0.05f);
	}

	/** An accelerometer reading, as the device's sensor gives it. */
	protected void accelerate(float x, float y, float z) {
		shadowOf(activity.getSystemService(SensorManager.class)).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { x, y, z }).setTimestamp(1).build());
	}

	/**
	 * Plays a stage of island 1 with a tilt control, as a user does: Play, Play, Start, once that
	 * stage is the highest passed one; the bike has landed when this returns.
	 */
	protected MainGameScene play(int stage, int control) {
		put("motor_stagepassed_1", stage);
		put("motor_conftrol", control);
		tap(400, 330);
		tap(400, 70);
		tap(680, 60);
		run(1.2f);
		return (MainGameScene) c.e().getRunningScene();
	}

	protected static PhysicsGameLayer world(MainGameScene scene) {
		return field(scene, "worldLayer");
	}

	protected static MotoBike bike(MainGameScene scene) {
		return field(world(scene), "bike");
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
