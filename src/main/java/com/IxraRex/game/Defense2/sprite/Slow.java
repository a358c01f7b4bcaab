/*
 * Runs one falling slow-down item that the plank can catch. All movement, timing and collision
 * work happens inside draw, since calc and changeStatus are empty. Each frame the item falls by
 * the game's speed. When it reaches LOGIC_GAME_HEIGHT - 177 it shows a bang for 200 ms and
 * respawns high above. A catch is tested by Crash against the plank position read from the game.
 * It calls setspeed(true), shows "Slow" for 1000 ms and respawns the item.
 */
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
 * 減速道具類別
 */
public class Slow implements Sprite{
	
	/** 爆炸的圖檔 */
	private static final int[] BANG = {
		R.drawable.bang_slow1,
		R.drawable.bang_slow2,
		R.drawable.bang_slow3,
		R.drawable.bang_slow4,
	};
	
	// 繪圖資源
	private Resources _res;
	
	// 遊戲類別
	private Game _game;	
	
	private GameActivity _gameActivity;


	private Paint _paint;
	private Bitmap _bmp_slow;
	/**
	 * X is an int from 0 to 201. Y starts between -10039 and -40, so the item reaches the screen
	 * after a random number of falling frames.
	 */
	private int Slow_X = ( int ) ( Math.random() * 202 );
	private int Slow_Y = (int) (-40 - Math.random() * 10000);
	private Bitmap[] _bangBmps  = new Bitmap[BANG.length];
	/**
	 * Game time of the last falling frame. The landing bang lasts while the game time is within
	 * 200 ms of it, and the lightning branch restarts it.
	 */
	private float time = 0 ;
	/**
	 * Game time of the last catch, which starts the 1000 ms "Slow" text.
	 */
	private float scoretime = 0 ; 
	/**
	 * True while the landing bang plays, which keeps Crash from catching an item that has already
	 * landed.
	 */
	private boolean _addHP = false;
	/**
	 * Plank position at the moment of the last catch, where the "Slow" text is drawn.
	 */
	private float init_x=0;
	private float init_y=0;
	public Slow(Resources res, Game game, GameActivity gameActivity) {
		this._res = res;
		this._game = game;
		this._gameActivity = gameActivity;
		_paint = new Paint();
		_paint.setColor(res.getColor(R.color.slow_color));
		_paint.setTextSize(25);
		_paint.setAntiAlias(true);
		CustomizeFontMgr.setFont(_paint);
		_bmp_slow = BitmapFactory.decodeResource(res, R.drawable.game_ball_slow);
	}

	@Override
	public void calc() {	}

	@Override
	public void changeStatus(GameStatus status) {
		
	}

	@Override
	public void draw(Canvas c) {
		
		// After 200 ms the Bang sound plays and time restarts, so it plays once per 200 ms while
		// Lightning() holds. An item already near the screen (Y > -20) is thrown back above it.
		if(_game.Lightning()){
		if (_game.getGameTime()-time<=200){
			Bitmap bangBitmap = BitmapRes.getBitmap(_res, _bangBmps, BANG,
					_game.getFrameCount(),
					true);
			c.drawBitmap(bangBitmap, Slow_X-40, Slow_Y-23, null);
		}
		else{
			SoundManagerFactory.getInstance(_gameActivity).playSoundEffect(SoundManager.Type.Bang);
			time = _game.getGameTime();
			if (Slow_Y > -20){
				Slow_Y = -1000 - (int)( Math.random() * 8000 );
				Slow_X = ( int ) ( Math.random() * 202 );
				_addHP = false;
			}
		}		
		
		}
		else {
			
			if (_game.getGameTime()-scoretime<=1000){
				c.drawText("Slow", init_x, init_y, _paint);
			}
			if (_addHP == false){
				Crash( _game.Plank_x(), _game.Plank_y(), Slow_X,Slow_Y);
			}
				// Time is refreshed on every falling frame, so the 200 ms landing window counts
				// from the last frame above the line. The new Y is truncated to an int.
				if ( Slow_Y < LOGIC_GAME_HEIGHT - 177 ) {
					time = _game.getGameTime();
					c.drawBitmap( _bmp_slow, Slow_X, Slow_Y = (int)(Slow_Y + _game.speed()), null);
				}else{
					if ( _game.getGameTime() - time <= 200 ){
						_addHP = true;
						Bitmap bangBitmap = BitmapRes.getBitmap(_res, _bangBmps, BANG,
								_game.getFrameCount(),
								true);
						c.drawBitmap(bangBitmap, Slow_X-40, Slow_Y-23, null);
					}
					else{
						// Respawns between Y -5999 and -5000 with a new random X from 0 to 201.
						Slow_Y = -5000 - ( int )( Math.random() * 1000 );
						Slow_X = ( int ) ( Math.random() * 202 );
						SoundManagerFactory.getInstance(_gameActivity)
						.playSoundEffect(SoundManager.Type.Drop);
						_addHP = false;
					}			
				}
		}
		
	}
	/**
	 * Hit test with (initial_X, initial_Y) as the plank's top-left and (smile_X, smile_Y) as the
	 * item's. The plank's y + 7 must fall in the item's y + 3 to y + 43. Then either the plank
	 * spans the item's x + 22, or a plank end corner (x + 78 or x + 1, at y + 7 or y + 15) lies
	 * within radius 20 of (x + 22, y + 22). Example: plank (100, 200) and item (90, 190) give 207
	 * in 193 to 233 and 101 <= 112 <= 178, so the middle case catches.
	 */
	private void Crash(float initial_X, float initial_Y, float smile_X, float smile_Y) {
		if ((initial_Y + 7) >= 5-2+smile_Y && (initial_Y + 7) <= 40+3+smile_Y ) {

			if (1+initial_X <= 20+2+smile_X && 78+initial_X <= 20+2+smile_X  && ( Math.pow( 78+initial_X-(22+smile_X) , 2) + Math.pow( 7+initial_Y-(22+smile_Y) , 2) <= Math.pow( 20 , 2) || Math.pow( 78+initial_X-(20+2+smile_X) , 2) + Math.pow( 15+initial_Y-(22+smile_Y) , 2) <= Math.pow( 20 , 2)  )) {
				scoretime = _game.getGameTime();
				SoundManagerFactory.getInstance(_gameActivity).playSoundEffect(SoundManager.Type.Drop);
				_game.setspeed(true);
				init_x = initial_X;
				init_y = initial_Y;
				respawn();
			}
			else if ( 1+initial_X <= 20+2+smile_X && 78+initial_X >= 20+2+smile_X ) {
				scoretime = _game.getGameTime();
				SoundManagerFactory.getInstance(_gameActivity).playSoundEffect(SoundManager.Type.Drop);
				_game.setspeed(true);
				init_x = initial_X;
				init_y = initial_Y;
				respawn();
			}
			else if (1+initial_X >= 20+2+smile_X && 78+initial_X >= 20+2+smile_X  && ( Math.pow( 1+initial_X-(20+2+smile_X) , 2) + Math.pow( 7+initial_Y-(20+2+smile_Y) , 2) <= Math.pow( 20 , 2) || Math.pow( 1+initial_X-(20+2+smile_X) , 2) + Math.pow( 15+initial_Y-(20+2+smile_Y) , 2) <= Math.pow( 20 , 2)  )) {
				scoretime = _game.getGameTime();
				SoundManagerFactory.getInstance(_gameActivity).playSoundEffect(SoundManager.Type.Drop);
				_game.setspeed(true);
				init_x = initial_X;
				init_y = initial_Y;
				respawn();
			}
		}
	}
	
	/**
	 * Used after a catch: a fixed Y of -6020 and a random X from 0 to 201.
	 */
	private void respawn(){
		Slow_Y = -6000 - 20 ;
		Slow_X = ( int ) ( Math.random() * 202 );
	}
}
