package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the leaderboard service's screen: the scores submitted in this run, best first.
 */
public class LeaderboardsScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Leaderboard");
        List<Double> scores = new ArrayList<Double>(ScoreloopManagerSingleton.get().scores);
        Collections.sort(scores, Collections.reverseOrder());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < scores.size(); i++) {
            text.append(i + 1).append(".  ").append(Math.round(scores.get(i))).append('\n');
        }
        TextView view = new TextView(this);
        view.setTextSize(24);
        view.setText(scores.isEmpty() ? "No scores yet" : text);
        setContentView(view);
    }
}
