package org.cocos2d.h;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Stand-in for the engine's sound engine: effects through a SoundPool, music through one
 * MediaPlayer, each with its own volume. A new context starts a new pool.
 */
public class a {
	private static final a engine = new a();
	private Context context;
	private SoundPool pool;
	private final HashMap<Integer, Integer> effects = new HashMap<Integer, Integer>();
	private MediaPlayer music;
	private int musicId;
	private float musicVolume = 1, effectsVolume = 1;

	public static a a() {
		return engine;
	}

	public SoundPool getPool() {
		return pool;
	}

	public MediaPlayer getMusic() {
		return music;
	}

	/** Music volume. */
	public void b(Float volume) {
		musicVolume = volume;
		if (music != null)
			music.setVolume(volume, volume);
	}

	/** Effects volume. */
	public void a(Float volume) {
		effectsVolume = volume;
	}

	/** Preloads a sound. */
	public void a(Context context, int resId) {
		if (context != this.context) {
			this.context = context;
			pool = new SoundPool.Builder().setMaxStreams(8).build();
			effects.clear();
			if (music != null)
				music.release();
			music = null;
		}
		if (!effects.containsKey(resId))
			effects.put(resId, pool.load(context, resId, 1));
	}

	/** Plays an effect once. */
	public void b(Context context, int resId) {
		a(context, resId);
		pool.play(effects.get(resId), effectsVolume, effectsVolume, 1, 0, 1);
	}

	/** Plays music, looping or not; the same music goes on if it is already playing. */
	public void a(Context context, Integer resId, boolean loop) {
		if (music == null || musicId != resId) {
			if (music != null)
				music.release();
			music = MediaPlayer.create(context, resId);
			musicId = resId;
			if (music == null)
				return;
			music.setLooping(loop);
			music.setVolume(musicVolume, musicVolume);
		}
		if (!music.isPlaying())
			music.start();
	}

	/** Pauses the music. */
	public void b() {
		if (music != null && music.isPlaying())
			music.pause();
	}

	/** Resumes the music. */
	public void c() {
		if (music != null && !music.isPlaying())
			music.start();
	}
}
