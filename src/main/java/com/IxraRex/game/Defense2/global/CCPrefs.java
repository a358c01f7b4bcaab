/*
 * Wraps the app's default SharedPreferences for settings, the best score, daily and all-time
 * records, and a stored serial string. A single static handle is created lazily by ensureInit the
 * first time a Context-taking method runs, and every instance shares it. Each setter opens an
 * Editor, puts its value and commits, so the write is done before the call returns. The best-score
 * pair and getMusicControl are instance methods. Only the best-score pair take no Context.
 */
package com.IxraRex.game.Defense2.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

public class CCPrefs {
	/**
	 * Default for both records when nothing has been stored yet.
	 */
	public final static long WORST_RECORD = 0;
	private static final String GAME_SPEED_NORMAL = "is_speed_normal";
	private static final String ALLTIME_RECORD = "alltime_record";
	private static final String DAILY_RECORD = "daily_record";
	private static final String DATE_TODAY = "date_today";
	private static final String SENSOR_ENABLED = "sensor_enabled";
	private static final String SERIAL_NUMBER = "serial_number";
	private static final String SOUND_EFFECT_ENABLED = "sound_enabled";

	private static SharedPreferences _preferences;

	/**
	 * Only the first Context passed matters; later calls keep the existing handle.
	 */
	private static void ensureInit(Context context) {
		if (_preferences == null) {
			_preferences = PreferenceManager.getDefaultSharedPreferences(context);
		}
	}

	/**
	 * Does not call ensureInit, so a Context-taking method must already have run to set the
	 * handle. Returns 0 when no best score is stored.
	 */
	public float getBestScore() {
		return _preferences.getFloat("BestTime", 0);
	}

	public void setBestScore(float temp) {
		Editor editor = _preferences.edit();
		// Stored under its own literal key rather than one of the constants above.
		editor.putFloat("BestTime", temp);
		editor.commit();
	}

	public static boolean isSoundEnabled(Context context) {
		ensureInit(context);
		return _preferences.getBoolean(SOUND_EFFECT_ENABLED, true);
	}

	public static void enableSound(Context context, boolean enable) {
		ensureInit(context);
		Editor editor = _preferences.edit();
		editor.putBoolean(SOUND_EFFECT_ENABLED, enable);
		editor.commit();
	}
	
	public boolean getMusicControl(Context context) {
		ensureInit(context);
		return _preferences.getBoolean("MUSIC", true);	
	}

	public static boolean isSensorEnabled(Context context) {
		ensureInit(context);
		return _preferences.getBoolean(SENSOR_ENABLED, false);
	}

	public static void enableSensor(Context context, boolean enable) {
		ensureInit(context);
		Editor editor = _preferences.edit();
		editor.putBoolean(SENSOR_ENABLED, enable);
		editor.commit();
	}

	public static boolean isGameSpeedNormal(Context context) {
		ensureInit(context);
		return _preferences.getBoolean(GAME_SPEED_NORMAL, true);
	}

	public static void setGameSpeed(Context context, boolean isNormal) {
		ensureInit(context);
		Editor editor = _preferences.edit();
		editor.putBoolean(GAME_SPEED_NORMAL, isNormal);
		editor.commit();
	}

	public static String getToday(Context context) {
		ensureInit(context);
		return _preferences.getString(DATE_TODAY, "");
	}

	public static long getDailyHistory(Context context) {
		ensureInit(context);
		return _preferences.getLong(DAILY_RECORD, WORST_RECORD);
	}

	/**
	 * The record and its day go in one commit, so the stored record stays paired with the day it
	 * was set for.
	 */
	public static void setDailyHistory(Context context, long dailyHistory,
			String today) {
		ensureInit(context);
		Editor editor = _preferences.edit();
		editor.putLong(DAILY_RECORD, dailyHistory);
		editor.putString(DATE_TODAY, today);
		editor.commit();
	}

	public static long getAllTimeHistory(Context context) {
		ensureInit(context);
		return _preferences.getLong(ALLTIME_RECORD, WORST_RECORD);
	}

	public static void setAllTimeHistory(Context context, long alltimeHistory) {
		ensureInit(context);
		Editor editor = _preferences.edit();
		editor.putLong(ALLTIME_RECORD, alltimeHistory);
		editor.commit();
	}

	public static String getSN(Context context) {
		ensureInit(context);
		// Returns null when no serial has been saved.
		return _preferences.getString(SERIAL_NUMBER, null);
	}

	public static void saveSN(Context context, String sn) {
		ensureInit(context);
		Editor editor = _preferences.edit();
		editor.putString(SERIAL_NUMBER, sn);
		editor.commit();
	}
	


}
