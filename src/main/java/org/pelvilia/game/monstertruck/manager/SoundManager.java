/*
 * Maps each SOUND_ constant to a raw resource in the constructor of a lazily created singleton.
 * init stores a context, applies music and effect volumes from PrefsManager and preloads every
 * mapped resource. The playSound overloads look the constant up and log a message when it has no
 * mapping.
 */
package org.pelvilia.game.monstertruck.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.pelvilia.game.monstertruck.R;
import org.pelvilia.game.monstertruck.common.DebugLog;

public class SoundManager {
	private Context context;

	private static SoundManager instance;

	/**
	 * Static but filled by the instance constructor, so it is empty until getInstance first runs.
	 */
	private static Map<Integer, Integer> sounds;
	public static final int SOUND_HOLDBACK = 0;
	public static final int SOUND_DEAD_NONE = 1;
	public static final int SOUND_DEAD_1 = 2;
	public static final int SOUND_DEAD_2 = 3;
	public static final int SOUND_BUTTON_CLICK = 4;
	public static final int SOUND_CONTSPEED = 5;
	public static final int SOUND_MENUMUSIC = 6;
	public static final int SOUND_PAIN_1 = 7;
	public static final int SOUND_PAIN_2 = 8;
	public static final int SOUND_MOTODEAD = 9;
	public static final int SOUND_IDLE = 10;

	private SoundManager() {
		sounds = new HashMap<Integer, Integer>();
		sounds.put(SOUND_HOLDBACK, R.raw.bike_brake_1);
		sounds.put(SOUND_BUTTON_CLICK, R.raw.click1);
		sounds.put(SOUND_CONTSPEED, R.raw.constant_speed1_2);
		sounds.put(SOUND_MENUMUSIC, R.raw.menu_music);
		sounds.put(SOUND_PAIN_1, R.raw.pain_1);
		sounds.put(SOUND_PAIN_2, R.raw.pain_2);
		sounds.put(SOUND_DEAD_NONE, R.raw.no_dead);
		sounds.put(SOUND_DEAD_1, R.raw.dead1);
		sounds.put(SOUND_DEAD_2, R.raw.dead2);
		sounds.put(SOUND_MOTODEAD, R.raw.moto_dead);
		sounds.put(SOUND_IDLE, R.raw.idle);
	}

	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	// 設置音量大小並載入聲音資源
	private void applyVolumes() {
		// Volumes default to 1f; the Float casts need the stored values to have been saved as
		// floats.
		org.cocos2d.h.a.a().b(
				(Float) PrefsManager.getInstance().get("musicVolume",
						1f));
		org.cocos2d.h.a.a().a(
				(Float) PrefsManager.getInstance().get("soundVolume",
						1f));
		// The loop index is used as the map key. This works because the constants run from 0 to 10
		// without gaps and all eleven are mapped.
		for (int index = 0; index < sounds.size(); index++) {
			org.cocos2d.h.a.a().a(context,
					sounds.get(index));
		}
	}

	/**
	 * 播放聲音資源
	 * 
	 * @param sound
	 */
	public void playSound(int sound) {
		// Any exception is logged and swallowed; the looping overload below has no such catch.
		try {
			if (sounds.containsKey(sound)) {
				int resourceId = sounds.get(sound);
				// Passes the context from org.cocos2d.e.c.e().b(), not the context field stored by
				// init.
				org.cocos2d.h.a.a().b(org.cocos2d.e.c.e().b(), resourceId);
			} else {
				DebugLog.log("game", "sound source null");
			}
		} catch (Exception e) {
			DebugLog.logError("SoundManager", e);
		}
	}

	/**
	 * * 播放聲音資源
	 * 
	 * @param sound
	 *            SOUND_ 常數
	 * @param isLoop
	 *            是否循環播放
	 */
	public void playSound(int sound, boolean isLoop) {
		if (sounds.containsKey(sound)) {
			org.cocos2d.h.a.a().a(
					org.cocos2d.e.c.e().b(),
					sounds.get(sound), isLoop);
		} else {
			DebugLog.log("game", "sound source null");
		}
	}

	/**
	 * * 初始化聲音資源 s
	 * 
	 * @param context
	 */
	public void init(Context context) {
		this.context = context;
		applyVolumes();
	}

	/**
	 * 設置音效音量
	 * 
	 * @param volume
	 */
	public void setEffectVolume(Float volume) {
		org.cocos2d.h.a.a().a(volume);
	}

	/**
	 * 停止音樂
	 */
	public void pauseMusic() {
		org.cocos2d.h.a.a().b();
	}

	/**
	 * 設置音樂音量
	 * 
	 * @param volume
	 */
	public void setMusicVolume(Float volume) {
		org.cocos2d.h.a.a().b(volume);
	}

	/**
	 * 播放音樂
	 */
	public void resumeMusic() {
		org.cocos2d.h.a.a().c();
	}
}
