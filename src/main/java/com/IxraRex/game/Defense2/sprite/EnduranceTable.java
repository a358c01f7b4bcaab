/*
 * Each draw paints the HP bar from the Game's current HP, first an outline and then a fill, and
 * then checks for the end of the round. The Paint comes from the Game and is reconfigured in
 * place. The constructor sets its text size and anti-aliasing, and paintchoose switches its colour
 * and style before each shape. Reaching zero HP sets the Game's end flag, after which the
 * game-over message is posted to the handler.
 */
package com.IxraRex.game.Defense2.sprite;

import static com.IxraRex.game.Defense2.global.Constants.AIRSTUFF_ROUNDRECT_BOTTOMY;
import static com.IxraRex.game.Defense2.global.Constants.AIRSTUFF_ROUNDRECT_LEFTX;
import static com.IxraRex.game.Defense2.global.Constants.AIRSTUFF_ROUNDRECT_RIGHTX;
import static com.IxraRex.game.Defense2.global.Constants.AIRSTUFF_ROUNDRECT_TOPY;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;

import com.IxraRex.game.Defense2.Game;
import com.IxraRex.game.Defense2.R;
import com.IxraRex.game.basic.GameStatus;
import com.IxraRex.game.basic.Sprite;

/**
 * Draws the HP bar and signals game over once HP reaches zero.
 */
public class EnduranceTable implements Sprite {

	private Resources _res;
	private Game _game;
	private Paint _paint;
	private Handler _handler;

	/**
	 * Selectors for paintchoose: state gives the stroked outline and stuff gives the filled bar.
	 */
	private static final int state = 1;
	private static final int stuff = 2;
	

	public EnduranceTable(Resources res, Game game, Handler handler) {

		_res = res;
		_game = game;
		_paint = _game.getPaint();
		_paint.setTextSize(22);
		_paint.setAntiAlias(true);
		_handler = handler;
		
	}

	private void paintchoose(int n) {
		switch (n) {
		case state:
			_paint.setColor(_res.getColor(R.color.state_color));
			_paint.setStyle(Paint.Style.STROKE);
			break;
		case stuff:
			_paint.setColor(_res.getColor(R.color.stuff_color));
			_paint.setStyle(Paint.Style.FILL);
			break;
		}
	}

	public void calc() {

	}

	public void draw(Canvas canvas) {

		paintchoose(state);
		canvas.drawRoundRect(
				new RectF(AIRSTUFF_ROUNDRECT_LEFTX, AIRSTUFF_ROUNDRECT_TOPY,
						AIRSTUFF_ROUNDRECT_RIGHTX, AIRSTUFF_ROUNDRECT_BOTTOMY), 7, 7,
				_paint);
		canvas.save();
		canvas.restore();
		// At HP 5 the fill ends at 67 + 48 = 115; at HP 0 it has no width.
		paintchoose(stuff);
		// Fill width grows by 9.6 pixels per HP point
		canvas.drawRoundRect(new RectF(AIRSTUFF_ROUNDRECT_LEFTX + 2, AIRSTUFF_ROUNDRECT_TOPY + 2,
				(float) (AIRSTUFF_ROUNDRECT_LEFTX + 2 + 9.6*(_game.getHP())), AIRSTUFF_ROUNDRECT_BOTTOMY - 2), 7,
				7, _paint);

		// The message is sent on every draw while the end flag stays set, not only on the frame
		// when HP reaches zero.
		if (_game.getHP() == 0) {
			_game.setgameend(true);
		}
		if (_game.getgameend()) {
			_handler.sendMessage(_handler.obtainMessage(R.id.msg_game_over));
		}

	}

	public void changeStatus(GameStatus state) {

	}

}
