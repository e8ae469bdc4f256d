/*
 * Wraps the default SharedPreferences in a lazily created singleton. init must run first, because
 * put and get use preferences without a null check.
 */
package org.pelvilia.game.monstertruck.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsManager {
	private static PrefsManager instance;
	private SharedPreferences preferences = null;

	public static PrefsManager getInstance(){
		if(instance == null) {
			instance = new PrefsManager();
		}
		return instance;
	}

	public void init(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}


	/**
	 * The runtime type of val picks the editor setter; any other type, or null, commits an edit
	 * that changes nothing. commit writes synchronously.
	 */
	public void put(String key, Object val) {
		SharedPreferences.Editor editor = preferences.edit();

		if(val instanceof Boolean ) {
			editor.putBoolean(key, (Boolean) val);
		} else if(val instanceof Integer) {
			editor.putInt(key, (Integer) val);
		} else if(val instanceof Float) {
			editor.putFloat(key, (Float) val);
		} else if(val instanceof Long) {
			editor.putLong(key, (Long) val);
		} else if(val instanceof String) {
			editor.putString(key, (String) val);
		}

		editor.commit();
	}

	/**
	 * The type of defaultVal, not the stored value, picks the getter; a null or unsupported
	 * default is returned unchanged.
	 */
	public Object get(String key, Object defaultVal) {
		if(defaultVal instanceof Boolean )
			return preferences.getBoolean(key, (Boolean) defaultVal);
		else if(defaultVal instanceof Integer)
			return preferences.getInt(key, (Integer) defaultVal);
		else if(defaultVal instanceof Float)
			return preferences.getFloat(key, (Float) defaultVal);
		else if(defaultVal instanceof Long)
			return preferences.getLong(key, (Long) defaultVal);
		else if(defaultVal instanceof String)
			return preferences.getString(key, (String) defaultVal);
		return defaultVal;
	}
}
