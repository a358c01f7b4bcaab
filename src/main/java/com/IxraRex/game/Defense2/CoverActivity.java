/*
 * Shows the title screen. It sets up a full-screen layout, starts an ad, and sends taps on four
 * buttons to one of four actions: starting the game, toggling music, opening the more-games
 * screen, or opening the leaderboards. The music setting is read from DataPreferences when the
 * screen is created and again after each toggle, and the button image follows it. Each resume
 * refreshes the best-score label from CCPrefs. Resume and pause are reported to MobclickAgent in
 * pairs.
 */
package com.IxraRex.game.Defense2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.IxraRex.game.Defense2.global.CCPrefs;
import com.IxraRex.game.Defense2.global.GlobalSession;
import com.IxraRex.game.basic.DataPreferences;
import com.IxraRex.game.basic.sound.SoundManager;
import com.IxraRex.game.basic.sound.SoundManagerFactory;
import com.IxraRex.game.util.CustomizeFontMgr;
import com.mobclick.android.MobclickAgent;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

public class CoverActivity extends Activity
{
	private DataPreferences _preference = new DataPreferences();
	public AdFresher _adFresher = new AdFresher();
	private ImageView musicview;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 取消标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置全屏
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cover);
		// This must come after setContentView, because AdFresh looks up the ad view in this
		// layout.
		_adFresher.AdFresh(this);

		// GlobalSession全局变量来着
		GlobalSession.init(this);
		CustomizeFontMgr.setFont(this);
		// initBtns assigns musicview, so it must run before the music image is set below; until
		// then musicview is null.
		initBtns();

		if (DataPreferences.getMusicControl(this))
		{
			musicview.setBackgroundResource(R.drawable.music_on);
		} else
		{
			musicview.setBackgroundResource(R.drawable.music_off);
		}
		SoundManagerFactory.getInstance(this);
	}

	private View.OnClickListener _onClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			// Music taps play no click here; toggleMusic plays one only when music ends up
			// switched on.
			switch (v.getId())
			{
			case R.id.start_game:
				SoundManagerFactory.getInstance(CoverActivity.this).playSoundEffect(
						SoundManager.Type.BtnClick);
				quickStart();
				break;
			case R.id.music:
				toggleMusic();
				break;
			case R.id.cover_more:
				SoundManagerFactory.getInstance(CoverActivity.this).playSoundEffect(
						SoundManager.Type.BtnClick);
				tryMore();
				break;

			case R.id.Scoreloop:
				SoundManagerFactory.getInstance(CoverActivity.this).playSoundEffect(
						SoundManager.Type.BtnClick);
				Intent intent = new Intent(CoverActivity.this, LeaderboardsScreenActivity.class);
				startActivity(intent);
				break;

			default:
				break;
			}
		}
	};

	private void initBtns()
	{// 所有按钮的初始化设置
		musicview = (ImageView) findViewById(R.id.music);
		findViewById(R.id.start_game).setOnClickListener(_onClickListener);
		findViewById(R.id.music).setOnClickListener(_onClickListener);

		findViewById(R.id.cover_more).setOnClickListener(_onClickListener);
		findViewById(R.id.Scoreloop).setOnClickListener(_onClickListener);

	}

	private void toggleMusic()
	{
		// This writes the inverse of the stored setting and then reads it back, so the image and
		// the click follow the saved value rather than a local copy.
		_preference.setMusicControl(this, !DataPreferences.getMusicControl(this));
		if (DataPreferences.getMusicControl(this))
		{
			SoundManagerFactory.getInstance(CoverActivity.this).playSoundEffect(
					SoundManager.Type.BtnClick);
			musicview.setBackgroundResource(R.drawable.music_on);
		} else
			musicview.setBackgroundResource(R.drawable.music_off);
	}

	private void quickStart()
	{
		Intent intent = new Intent(this, GameActivity.class);
		startActivity(intent);
	}

	private void tryMore()
	{

		Intent intent = new Intent(this, MoreActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长

		// The best score is rounded to whole points, e.g. 12.5 becomes 13. When it is 0 or less,
		// the label keeps its layout text.
		long bestScore = Math.round(new CCPrefs().getBestScore());
		if (bestScore > 0)
		{
			TextView bestView = (TextView) findViewById(R.id.best);
			bestView.setText(this.getString(R.string.best, "" + bestScore));
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
