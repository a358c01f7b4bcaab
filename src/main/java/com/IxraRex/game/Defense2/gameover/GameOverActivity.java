/*
 * Shows the result of a finished round. onCreate loads the layout, starts the ad refresher and
 * passes the launching Intent to ScoreView. ScoreView reads the round's score from the extras,
 * raises the stored best score when it is beaten, and prints both. The buttons lead to a new game,
 * to score submission followed by the leaderboard, or to the More screen. The best score is kept
 * through CCPrefs, so it persists across rounds and launches.
 */
package com.IxraRex.game.Defense2.gameover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.IxraRex.game.Defense2.AdFresher;
import com.IxraRex.game.Defense2.GameActivity;
import com.IxraRex.game.Defense2.MoreActivity;
import com.IxraRex.game.Defense2.R;
import com.IxraRex.game.Defense2.global.CCPrefs;
import com.IxraRex.game.Defense2.global.Constants;
import com.IxraRex.game.basic.sound.SoundManager;
import com.IxraRex.game.basic.sound.SoundManagerFactory;
import com.IxraRex.game.util.CustomizeFontMgr;
import com.mobclick.android.MobclickAgent;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.text.DecimalFormat;

public class GameOverActivity extends GameActivity implements OnClickListener,
		OnScoreSubmitObserver {
	public AdFresher _adFresher = new AdFresher();

	private TextView _lastScore;
	private TextView _bestScore;

	private float _lastScoreValue;
	private float _bestScoreValue;

	private CCPrefs _preferences = new CCPrefs();
	private DecimalFormat df_score = new DecimalFormat("###0");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_over);
		_adFresher.AdFresh(this);
		ScoreView(getIntent());

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Precondition: the Intent carries a Float under Constants.SCORE. The best score is read again
	 * after the optional write, so the label shows the stored value. For example, with a best of
	 * 120 a score of 150 stores 150 and both labels read 150, while a score of 90 leaves 120. The
	 * "###0" format prints whole numbers, so 149.6 appears as 150.
	 */
	private void ScoreView(Intent intent) {
		initButtons();
		_bestScore = (TextView) findViewById(R.id.bestscore);
		_lastScore = (TextView) findViewById(R.id.lastscore);
		_lastScoreValue = (Float) intent.getExtras().get(Constants.SCORE);
		_bestScoreValue = _preferences.getBestScore();
		if (_lastScoreValue > _bestScoreValue) {
			_preferences.setBestScore(_lastScoreValue);
		}
		_bestScoreValue = _preferences.getBestScore();
		_bestScore.setTextSize(30);
		_lastScore.setTextSize(30);
		CustomizeFontMgr.setFont(_bestScore);
		CustomizeFontMgr.setFont(_lastScore);
		_bestScore.setText(df_score.format(_bestScoreValue));
		_lastScore.setText(df_score.format(_lastScoreValue));
	}

	private void initButtons() {
		addOnClickListener(R.id.submit, this);
		addOnClickListener(R.id.play_again, this);
		addOnClickListener(R.id.gameover_more, this);
	}

	@Override
	public void onClick(View v) {
		// The click sound plays for every button, before the branch on its id.
		SoundManagerFactory.getInstance(this).playSoundEffect(SoundManager.Type.BtnClick);
		switch (v.getId()) {
		case R.id.play_again:
			Intent intent = new Intent(this, GameActivity.class);
			startActivity(intent);
			// finish removes this screen, so Back from the new game does not return here.
			finish();
			break;
		case R.id.submit:
			Intent intent_submit = new Intent(this,
					LeaderboardsScreenActivity.class);
			// The observer is registered before the score is handed over, so the submit result
			// comes back to this activity. The leaderboard then opens on top and leaves this
			// screen in place.
			ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);
			ScoreloopManagerSingleton.get().onGamePlayEnded((double) _lastScoreValue,
					null);
			startActivity(intent_submit);
			break;
		case R.id.gameover_more:
			Intent intent1 = new Intent(this, MoreActivity.class);
			startActivity(intent1);
			break;
		}
	}

	private void addOnClickListener(int viewId, OnClickListener listener) {
		findViewById(viewId).setOnClickListener(listener);
	}

	@Override
	public void onScoreSubmit(int status, Exception error) {

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
