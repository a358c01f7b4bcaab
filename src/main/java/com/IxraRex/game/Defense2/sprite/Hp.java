package com.IxraRex.game.Defense2.sprite;

import static com.IxraRex.game.Defense2.global.Constants.LOGIC_GAME_HEIGHT;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.IxraRex.game.Defense2.Game;
import com.IxraRex.game.Defense2.GameActivity;
import com.IxraRex.game.Defense2.R;
import com.IxraRex.game.basic.BitmapRes;
import com.IxraRex.game.basic.GameStatus;
import com.IxraRex.game.basic.Sprite;
import com.IxraRex.game.basic.sound.SoundManager;
import com.IxraRex.game.basic.sound.SoundManagerFactory;
import com.IxraRex.game.util.CustomizeFontMgr;

/**
 * The health item: caught by the plank it gives back HP; a landing bursts it and costs nothing.
 */
public class Hp implements Sprite{

	private static final int[] BANG = {
		R.drawable.bang1,
		R.drawable.bang2,
		R.drawable.bang3,
		R.drawable.bang4,
	};
	/** HP given back by one catch. */
	private static final int HEAL = 2;

	private Resources _res;
	private Game _game;
	private GameActivity _gameActivity;

	private Paint _paint;
	private Bitmap _bmp_hp;
	private Bitmap[] _bangBmps  = new Bitmap[BANG.length];
	private int Hp_X = ( int ) ( Math.random() * 202 );
	private int Hp_Y = (int) (-40 - Math.random() * 10000);
	/** Stamped on every falling frame; the burst shows for 200 ms after it. */
	private float time = 0 ;
	private float scoretime = 0 ;
	/** Set while the item bursts on the ground, so it can't be caught then. */
	private boolean _down = false;
	private float init_x=0;
	private float init_y=0;

	public Hp(Resources res, Game game, GameActivity gameActivity) {
		this._res = res;
		this._game = game;
		this._gameActivity = gameActivity;
		_paint = new Paint();
		_paint.setColor(res.getColor(R.color.hp_color));
		_paint.setTextSize(25);
		_paint.setAntiAlias(true);
		CustomizeFontMgr.setFont(_paint);
		_bmp_hp = BitmapFactory.decodeResource(res, R.drawable.game_ball_hp);
	}

	@Override
	public void calc() {	}

	@Override
	public void changeStatus(GameStatus status) {

	}

	@Override
	public void draw(Canvas c) {

		// A lightning clear bursts the item; afterwards one already near the screen goes back
		// above it.
		if(_game.Lightning()){
			if (_game.getGameTime()-time<=200){
				c.drawBitmap(bang(), Hp_X-40, Hp_Y-23, null);
			}
			else{
				SoundManagerFactory.getInstance(_gameActivity).playSoundEffect(SoundManager.Type.Bang);
				time = _game.getGameTime();
				if (Hp_Y > -20){
					Hp_Y = -1000 - (int)( Math.random() * 8000 );
					Hp_X = ( int ) ( Math.random() * 202 );
					_down = false;
				}
			}
			return;
		}
		// The label stays for 1000 ms where the plank caught the item.
		if (_game.getGameTime()-scoretime<=1000){
			c.drawText("HP +" + HEAL, init_x, init_y, _paint);
		}
		if (!_down && caught(_game.Plank_x(), _game.Plank_y(), Hp_X, Hp_Y)){
			scoretime = _game.getGameTime();
			SoundManagerFactory.getInstance(_gameActivity).playSoundEffect(SoundManager.Type.Drop);
			_game.addHP(HEAL);
			init_x = _game.Plank_x();
			init_y = _game.Plank_y();
			Hp_Y = -6000 - 20 ;
			Hp_X = ( int ) ( Math.random() * 202 );
		}
		if ( Hp_Y < LOGIC_GAME_HEIGHT - 177 ) {
			time = _game.getGameTime();
			c.drawBitmap( _bmp_hp, Hp_X, Hp_Y = (int)(Hp_Y + _game.speed()), null);
		}else if ( _game.getGameTime() - time <= 200 ){
			_down = true;
			c.drawBitmap(bang(), Hp_X-40, Hp_Y-23, null);
		}else{
			Hp_Y = -5000 - ( int )( Math.random() * 1000 );
			Hp_X = ( int ) ( Math.random() * 202 );
			SoundManagerFactory.getInstance(_gameActivity).playSoundEffect(SoundManager.Type.Drop);
			_down = false;
		}
	}

	private Bitmap bang() {
		return BitmapRes.getBitmap(_res, _bangBmps, BANG, _game.getFrameCount(), true);
	}

	/**
	 * The catch test of Slow and Smile: the plank's top + 7 lies 3 to 43 px below the item's top,
	 * and the item's centre lies over the plank's span [X + 1, X + 78], or within 20 px of one of
	 * the plank's end points.
	 */
	private boolean caught(float initial_X, float initial_Y, float smile_X, float smile_Y) {
		if ((initial_Y + 7) < 3+smile_Y || (initial_Y + 7) > 43+smile_Y) {
			return false;
		}
		float cx = 22+smile_X, cy = 22+smile_Y;
		float end_x = 78+initial_X <= cx ? 78+initial_X : 1+initial_X >= cx ? 1+initial_X : cx;
		return end_x == cx
				|| Math.pow(end_x-cx, 2) + Math.pow(7+initial_Y-cy, 2) <= Math.pow(20, 2)
				|| Math.pow(end_x-cx, 2) + Math.pow(15+initial_Y-cy, 2) <= Math.pow(20, 2);
	}
}
