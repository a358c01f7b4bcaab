/*
 * Runs one-time startup for the process and caches the player's record for the current day. init
 * sets up Scoreloop, the error handler, today's record and the custom font once, however many
 * activities call it. The daily record is kept in memory next to the day key it belongs to, and
 * every update is also written through CCPrefs.
 */
package com.IxraRex.game.Defense2.global;

import android.app.Activity;
import android.content.Context;

import com.IxraRex.game.util.CustomizeFontMgr;
import com.IxraRex.game.util.ErrorHandler;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

public class GlobalSession {
	private static AtomicBoolean _isInit = new AtomicBoolean(false);
	private static long _dailyRecord = CCPrefs.WORST_RECORD;
	private static String _recordDay = "";

	public synchronized static void init(Activity activity) {
		// getAndSet flips the flag and returns its old value, so only the first call runs the
		// body.
		if (!_isInit.getAndSet(true)) {
			ScoreloopManagerSingleton.init(activity);
			ErrorHandler.register(activity);
			loadTodayRecord(activity);
			CustomizeFontMgr.init(activity, "fonts/ARCENA.ttf");
		}
	}

	private static String todayKey() {
		// The key is the year followed by the day of the year with no separator, so it changes at
		// each midnight in the default time zone.
		Calendar today = Calendar.getInstance();
		return "" + today.get(Calendar.YEAR)
				+ today.get(Calendar.DAY_OF_YEAR);
	}

	private static void loadTodayRecord(Context context) {
		String todayStr = todayKey();
		// A stored record from another day is ignored and the daily record stays at WORST_RECORD.
		if (todayStr.equals(CCPrefs.getToday(context))) {
			_dailyRecord = CCPrefs.getDailyHistory(context);
			_recordDay = todayStr;
		}
	}

	/**
	 * The cached record counts for its own day only; from the next day on it reads WORST_RECORD.
	 */
	public static long getDailyRecord() {
		return todayKey().equals(_recordDay) ? _dailyRecord : CCPrefs.WORST_RECORD;
	}

	public static void setDailyRecord(Context context, long dailyRecord) {
		String todayStr = todayKey();
		// The record is persisted first, then the cache is updated with the same day key, so the
		// cached record and the stored one match.
		CCPrefs.setDailyHistory(context, dailyRecord, todayStr);
		_dailyRecord = dailyRecord;
		_recordDay = todayStr;
	}
	
	public static boolean isFullVersion(){
		return Constants.ISFULLVERSION;
	}

}
