package com.scoreloop.client.android.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the leaderboard service, which can't be had here: it keeps the scores handed to
 * it in this run, on this device only, and tells the observer that each submit went through.
 */
public class ScoreloopManagerSingleton {
    /** The status the observer gets for a score that was taken. */
    private static final int STATUS_SUCCESS = 1;

    private static ScoreloopManagerSingleton instance;

    final List<Double> scores = new ArrayList<Double>();
    private OnScoreSubmitObserver observer;

    public static void init(Context context) {
        instance = new ScoreloopManagerSingleton();
    }

    public static ScoreloopManagerSingleton get() {
        return instance;
    }

    public void setOnScoreSubmitObserver(OnScoreSubmitObserver observer) {
        this.observer = observer;
    }

    /**
     * The mode may be null: this leaderboard has one mode.
     */
    public void onGamePlayEnded(Double score, Integer mode) {
        scores.add(score);
        if (observer != null) {
            observer.onScoreSubmit(STATUS_SUCCESS, null);
        }
    }
}
