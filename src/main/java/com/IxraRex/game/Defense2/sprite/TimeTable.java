/*
 * Draws the score, truncated to an int, and an "HP :" label at fixed spots each frame. While the
 * game has not ended, it also records the elapsed seconds as the game-over time and adds 0.1 to
 * the score on every draw.
 */
package com.IxraRex.game.Defense2.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.IxraRex.game.Defense2.Game;
import com.IxraRex.game.Defense2.R;
import com.IxraRex.game.basic.GameStatus;
import com.IxraRex.game.basic.Sprite;
import com.IxraRex.game.util.CustomizeFontMgr;

import java.text.DecimalFormat;

public class TimeTable implements Sprite{
	
	private Game _game;

	DecimalFormat df_time = new DecimalFormat("###0.000");
	private float time=0;
	
	
	private String _score_table;
	private Paint _paint;
	

	public TimeTable(Resources res, Game game) {
		this._game = game;
		_score_table = res.getString(R.string.score);	
		_paint = new Paint();
		_paint.setColor(res.getColor(R.color.time_color));
		_paint.setTextSize(25);
		_paint.setAntiAlias(true);
		CustomizeFontMgr.setFont(_paint);
	}

	@Override
	public void calc() {		
	}

	@Override
	public void changeStatus(GameStatus status) {
	}

	@Override
	public void draw(Canvas c) {
		if(!_game.getgameend()){
			// Converts milliseconds to seconds: 12345 ms gives 12.345.
			time = (float)(_game.getGameTime() / 1000.0);
			_game.setGameOverTime(time);
			// Adds 0.1 on every draw until the game ends. The score is shown truncated to an int,
			// so ten frames add one visible point.
			_game.addScore(0.1f);
		}

		c.drawText(_score_table + " : " + (int) _game.getScore(), 14, 408, _paint);
		c.drawText("HP : " , 14, 443, _paint);

	}

}
