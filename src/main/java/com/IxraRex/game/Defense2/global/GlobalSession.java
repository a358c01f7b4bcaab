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

	/**
	 * Runs its setup only on the first call per process; later calls return at once.
	 */
	public synchronized static void init(Activity activity) {
		if (!_isInit.getAndSet(true)) {
			ScoreloopManagerSingleton.init(activity);
			ErrorHandler.register(activity);
			loadTodayRecord(activity);
			CustomizeFontMgr.init(activity, "fonts/ARCENA.ttf");
		}
	}

	private static void loadTodayRecord(Context context) {
		Calendar today = Calendar.getInstance();
		// Day key is the year followed by the unpadded day of year, so day 5 and day 50 give keys
		// of different length.
		String todayStr = "" + today.get(Calendar.YEAR)
				+ today.get(Calendar.DAY_OF_YEAR);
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
		Calendar today = Calendar.getInstance();
		if (!_recordDay.equals("" + today.get(Calendar.YEAR) + today.get(Calendar.DAY_OF_YEAR))) {
			_dailyRecord = CCPrefs.WORST_RECORD;
		}
		return _dailyRecord;
	}

	/**
	 * Writes the record under today's key and updates the cached copy.
	 */
	public static void setDailyRecord(Context context, long dailyRecord) {
		Calendar today = Calendar.getInstance();
		String todayStr = "" + today.get(Calendar.YEAR)
				+ today.get(Calendar.DAY_OF_YEAR);
		CCPrefs.setDailyHistory(context, dailyRecord, todayStr);
		_dailyRecord = dailyRecord;
		_recordDay = todayStr;
	}
	
	public static boolean isFullVersion(){
		return Constants.ISFULLVERSION;
	}

}
