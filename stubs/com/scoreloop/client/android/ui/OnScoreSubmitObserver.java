package com.scoreloop.client.android.ui;

/**
 * Stand-in for the leaderboard service's submit callback.
 */
public interface OnScoreSubmitObserver {

    void onScoreSubmit(int status, Exception error);
}
