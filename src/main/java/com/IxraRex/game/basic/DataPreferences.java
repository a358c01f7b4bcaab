package com.IxraRex.game.basic;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The music setting, kept in the default shared preferences under the key that
 * CCPrefs.getMusicControl reads. Music is on while nothing is stored.
 */
public class DataPreferences {
	private static final String MUSIC = "MUSIC";

	public static boolean getMusicControl(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(MUSIC, true);
	}

	public static void setMusicControl(Context context, boolean on) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(MUSIC, on).commit();
	}
}
