package org.cocos2d.e;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.cocos2d.j.e;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;

/**
 * Stand-in for the engine's director (CCDirector). It runs a frame loop on the main looper, swaps
 * scenes at the start of a frame, hands touches to menus and then to layers, and the accelerometer
 * to layers. The screen is 800 x 480 points, origin bottom-left. Nothing is drawn.
 */
public class c implements Runnable, SensorEventListener {
	private static final c director = new c();
	private Handler handler;
	private View view;
	private CCScene running, next;
	private boolean paused;
	/** The menu that took each pointer, by pointer id. */
	private final HashMap<Integer, org.cocos2d.d.a> menuTouches = new HashMap<Integer, org.cocos2d.d.a>();

	public static c e() {
		return director;
	}

	/** Binds the director to the activity's view and starts the frame loop. */
	public void attachInView(View view) {
		this.view = view;
		running = next = null;
		paused = false;
		menuTouches.clear();
		if (handler != null)
			handler.removeCallbacks(this);
		handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(this, 16);
		SensorManager sensors = (SensorManager) view.getContext().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null)
			sensors.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	public Activity b() {
		return view == null ? null : (Activity) view.getContext();
	}

	public InputStream open(String asset) throws IOException {
		return b().getAssets().open(asset);
	}

	public CCScene getRunningScene() {
		return running;
	}

	/** Replaces the running scene at the start of the next frame. */
	public void b(CCScene scene) {
		next = scene;
	}

	public org.cocos2d.j.g f() {
		return new org.cocos2d.j.g(800, 480);
	}

	/** Seconds per frame. */
	public double d() {
		return 1 / 60.0;
	}

	public void m() {
		paused = true;
	}

	public void n() {
		paused = false;
	}

	/** A view point in screen points, y flipped. */
	public e a(e point) {
		float width = view.getWidth() > 0 ? view.getWidth() : 800;
		float height = view.getHeight() > 0 ? view.getHeight() : 480;
		return e.c(point.a * 800 / width, 480 - point.b * 480 / height);
	}

	@Override
	public void run() {
		handler.postDelayed(this, 16);
		if (next != null) {
			if (running != null)
				running.onExit();
			running = next;
			next = null;
			running.onEnter();
		}
		if (paused || running == null)
			return;
		for (g node : nodes())
			node.frame((float) d());
	}

	/** The running nodes, back to front. */
	private ArrayList<g> nodes() {
		ArrayList<g> nodes = new ArrayList<g>();
		if (running != null)
			collect(running, nodes);
		return nodes;
	}

	private static void collect(g node, ArrayList<g> nodes) {
		nodes.add(node);
		for (g child : node.getChildren())
			collect(child, nodes);
	}

	/** Menus take a touch first, topmost first; then touch-enabled layers until one takes it. */
	public boolean onTouch(MotionEvent event) {
		int index = event.getActionIndex();
		int pointer = event.getPointerId(index);
		e point = a(e.c(event.getX(index), event.getY(index)));
		ArrayList<g> nodes = nodes();
		Collections.reverse(nodes);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			for (g node : nodes)
				if (node instanceof org.cocos2d.d.a && ((org.cocos2d.d.a) node).touchBegan(point)) {
					menuTouches.put(pointer, (org.cocos2d.d.a) node);
					return true;
				}
			for (g node : nodes)
				if (touchable(node) && ((CCLayer) node).ccTouchesBegan(event))
					return true;
			break;
		case MotionEvent.ACTION_MOVE:
			for (g node : nodes)
				if (touchable(node) && ((CCLayer) node).ccTouchesMoved(event))
					return true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			org.cocos2d.d.a menu = menuTouches.remove(pointer);
			if (menu != null) {
				menu.touchEnded(point);
				return true;
			}
			for (g node : nodes)
				if (touchable(node) && ((CCLayer) node).ccTouchesEnded(event))
					return true;
			break;
		}
		return true;
	}

	private static boolean touchable(g node) {
		return node.isRunning() && node instanceof CCLayer && ((CCLayer) node).isTouchEnabled();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		for (g node : nodes()) {
			if (!(node instanceof CCLayer) || !node.isRunning())
				continue;
			CCLayer layer = (CCLayer) node;
			if (layer.isAccelerometerEnabled())
				layer.ccAccelerometerChanged(x, y, z);
			if (layer.isOrientationEnabled())
				layer.ccOrientionChanged((float) Math.toDegrees(Math.atan2(y, x)));
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
