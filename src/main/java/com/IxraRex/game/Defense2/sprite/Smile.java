/*
 * Moves the player's plank toward a touch point and runs six falling balls that the plank catches
 * for points or lets land for HP loss. Each draw first steps the plank by the offset from
 * GetPointSpeed, clamped to a box, and writes its position to the game. Then each ball with index
 * 0 to 5 is tested by Crash and falls by the game speed. On reaching LOGIC_GAME_HEIGHT - 177 it
 * shows a bang and "HP -1" for 500 ms, then costs one HP and respawns. While Lightning() holds,
 * the balls stop; once a 200 ms bang ends, all of them reset for 200 points.
 */
package com.IxraRex.game.Defense2.sprite;

import static com.IxraRex.game.Defense2.global.Constants.LOGIC_GAME_HEIGHT;
import static com.IxraRex.game.Defense2.global.Constants.O_R;
import static com.IxraRex.game.Defense2.global.Constants.O_X;
import static com.IxraRex.game.Defense2.global.Constants.O_Y;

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
 * 笑臉角色類別
 */
public class Smile implements Sprite{
	
	/** 爆炸的圖檔 */
	private static final int[] BANG = {
		R.drawable.bang1,
		R.drawable.bang2,
		R.drawable.bang3,
		R.drawable.bang4,
	};
	
	// 繪圖資源
	private Resources _res;
	
	// 遊戲類別
	private Game _game;	
	
	private GameActivity _gameActivity;
	
	private Bitmap _bmp_smile;
	private Bitmap _bmp_right_plank;
	
	private Bitmap[] _bangBmps  = new Bitmap[BANG.length];
	/**
	 * Points per catch, also drawn as "+ 50" where the ball was caught.
	 */
	private int hit = 50;
	
	/**
	 * Per-ball game times that share the ball index. time marks the last falling frame, from which
	 * the 200 ms and 500 ms landing windows count. scoretime marks the last catch and starts the
	 * 1000 ms score text.
	 */
	private float[] time = new float[7];
	private float[] scoretime = new float[7];
	/**
	 * Plank step for this frame from GetPointSpeed. _speed_y counts upward, so it is subtracted
	 * from screen Y.
	 */
	private float _speed_x;
	private float _speed_y;
	
	/**
	 * Where each ball's score text is drawn. The start value lies far off the canvas, so text
	 * drawn in the first 1000 ms of game time, while scoretime is still 0, is not seen.
	 */
	private float[] init_x = {-11111,-11111,-11111,-11111,-11111,-11111,-11111};
	private float[] init_y = {-11111,-11111,-11111,-11111,-11111,-11111,-11111};
	/**
	 * True while a ball is in its landing window. It is passed to Crash so a landed ball cannot be
	 * caught.
	 */
	private boolean down[] = new boolean[7];
	
	/**
	 * Ball X values are ints from 0 to 201. Y values start from -20 down to at most -279 or -479,
	 * which staggers the first arrivals.
	 */
	float[] initial_x = {(int) (Math.random()*202) , (int) (Math.random()*202) , (int) (Math.random()*202) , (int) (Math.random()*202) , (int) (Math.random()*202) , (int) (Math.random()*202) , (int) (Math.random()*202) , (int) (Math.random()*202) };
	float[] initial_y = {-20-(int) (Math.random()*260) , -20-(int) (Math.random()*460) , -20-(int) (Math.random()*460) ,
			             -20-(int) (Math.random()*260) , -20-(int) (Math.random()*460) , -20-(int) (Math.random()*460) , 
			             -20-(int) (Math.random()*260) };
	
	float initial_X = 134.0f;
	float initial_Y = 228.0f;
	
	/**
	 * Bounds for the plank's top-left: X from 0 to 243, Y from 0 to 323.
	 */
	int left_x = 0;
	int right_x = 243;
	int up_y = 0;
	int down_y = 203+120;
	
	
	private Paint _paint;
	private Paint _paint_hit;

	public Smile(Resources res, Game game, GameActivity gameActivity) {
		this._gameActivity = gameActivity;
		this._game = game;
		this._res = res;		
		_bmp_smile = BitmapFactory.decodeResource(res, R.drawable.game_ball);
		_bmp_right_plank = BitmapFactory.decodeResource(res, R.drawable.plank_game_right);
		_paint = new Paint();
		_paint.setColor(res.getColor(R.color.stuff_color));
		_paint.setTextSize(25);
		_paint.setAntiAlias(true);
		CustomizeFontMgr.setFont(_paint);
		
		_paint_hit = new Paint();
		_paint_hit.setColor(res.getColor(R.color.state_color));
		_paint_hit.setTextSize(25);
		_paint_hit.setAntiAlias(true);
		CustomizeFontMgr.setFont(_paint_hit);
	}

	@Override
	public void calc() {	}

	@Override
	public void changeStatus(GameStatus status) {
		
	}

	@Override
	public void draw(Canvas c) {
		if(_game.get_IsLocationTrue()==false){
			c.drawBitmap(_bmp_right_plank, initial_X, initial_Y, null);
		}
		if ( _game.get_IsLocationTrue() ) {
			float start_x = O_X;
			float start_y = O_Y;
			float circle_r = O_R;
			GetPointSpeed((int)start_x, (int)start_y, (int)circle_r, O_X, O_Y, _game.get_location_x(), _game.get_location_y());

			// When both new coordinates are in bounds, the plank moves on both axes; from (134,
			// 228) with a step of (10, 10) it goes to (144, 218). Otherwise only the in-bounds
			// axis moves, and with both out of bounds the plank stays put.
			if (initial_X+_speed_x > left_x  && initial_X+_speed_x <= right_x && initial_Y-_speed_y >= up_y && initial_Y-_speed_y <= down_y){
				initial_X += _speed_x;  initial_Y -= _speed_y ;
		    	c.drawBitmap( _bmp_right_plank, initial_X, initial_Y, null );
		    } else if (initial_X+_speed_x >= left_x  && initial_X+_speed_x <= right_x) {
		    	// 超出上下邊界時只在邊界上繪製，Y 座標不更新
		    	if (initial_Y-_speed_y <= up_y){	    		
		    		initial_X += _speed_x;
			    	c.drawBitmap( _bmp_right_plank, initial_X, up_y, null ); 
		    	} else {
		    		initial_X += _speed_x;
			    	c.drawBitmap( _bmp_right_plank, initial_X, down_y, null ); 
		    	}	   	
		    } else if (initial_Y-_speed_y >= up_y && initial_Y-_speed_y <= down_y){
		    	// 超出左右邊界時只在邊界上繪製，X 座標不更新
		    	if (initial_X+_speed_x <= left_x){
		    		initial_Y -= _speed_y; 
		    		c.drawBitmap( _bmp_right_plank, left_x, initial_Y, null );
		    	} else {
		    		initial_Y -= _speed_y;
		    		c.drawBitmap( _bmp_right_plank, right_x, initial_Y, null );
		    	}
		    } else {
		    	c.drawBitmap( _bmp_right_plank, initial_X, initial_Y, null );
		    }
		}
		// Written every frame, moved or not, so the position held by the game always matches this
		// frame's plank.
		_game.setPlank_x(initial_X);
		_game.setPlank_y(initial_Y);
		
		
		for ( int i=0 ; i<6 ; i++ ){
			if (_game.Lightning()){
				// The bang shows for 200 ms after the ball's last falling frame. After that, every
				// ball resets together.
				if ( _game.getGameTime()-time[i] <= 200 ){
					Bitmap bangBitmap = BitmapRes.getBitmap(_res, _bangBmps, BANG,
							_game.getFrameCount(),
							true);
					c.drawBitmap( bangBitmap, initial_x[i]-40, initial_y[i]-23, null );
				}	else		{		
					// 沿用外層索引 i，重設完畢後外層迴圈也隨之結束
					for ( i=0 ; i < 6 ; i++ ){
						initial_y[i] = -20 - (int) (Math.random()*460 );
						initial_x[i] = (int) ( Math.random()*202 );
						down[i] = false;
					}
					SoundManagerFactory.getInstance(_gameActivity).playSoundEffect(SoundManager.Type.Bang);
					_game.addScore( 200 );
					_game.setLightning(false);
				}			
			}else		{
			
				Crash( initial_X ,  initial_Y ,  initial_x[i] , initial_y[i] , i , c , down[i]);

				if (_game.getGameTime()-scoretime[i]<=1000){
					c.drawText("+ "+hit, init_x[i], init_y[i], _paint_hit);
				}
				// Refreshing time[i] on each falling frame makes the landing windows below count
				// from when the ball crossed LOGIC_GAME_HEIGHT - 177.
				if (initial_y[i] < LOGIC_GAME_HEIGHT - 177 ) {		
					time[i] = _game.getGameTime();
					c.drawBitmap( _bmp_smile, initial_x[i], initial_y[i] += _game.speed(), null);
				}else		{
					// Landing lasts 500 ms. The bang shows for the first 200 ms and "HP -1" for
					// all of it; only after that is the HP taken and the ball respawned between Y
					// -479 and -20.
					if ( _game.getGameTime() - time[i] <= 500 ){
						down[i] = true;
						if ( _game.getGameTime() - time[i] <= 200 ){
							Bitmap bangBitmap = BitmapRes.getBitmap(_res, _bangBmps, BANG,
								_game.getFrameCount(),
								true);
							c.drawBitmap(bangBitmap, initial_x[i]-40, initial_y[i]-23, null);
						}						
						c.drawText("HP -1 ", initial_x[i], initial_y[i], _paint);
					}		else		{
						down[i] = false;
						SoundManagerFactory.getInstance(_gameActivity).playSoundEffect(SoundManager.Type.Bang);
						initial_y[i] = -20 - ( int )( Math.random() * 460 );
						initial_x[i] = ( int ) ( Math.random() * 202 );
						_game.lessHP(1);
					}			
				}

			}
		}
		
	}
	
	/**
	 * Same geometry as the catch test in Slow: the plank's y + 7 within the ball's y + 3 to y +
	 * 43, then a middle overlap with the ball's x + 22 or a plank corner within radius 20 of its
	 * centre point. A catch scores, saves the text position and respawns the ball.
	 */
	private void Crash(float initial_X, float initial_Y, float smile_X, float smile_Y , int i , Canvas c , boolean down) {
		if ((initial_Y + 7) >= 5-2+smile_Y && (initial_Y + 7) <= 40+3+smile_Y && down==false) {

			if (1+initial_X <= 20+2+smile_X && 78+initial_X <= 20+2+smile_X  && ( Math.pow( 78+initial_X-(22+smile_X) , 2) + Math.pow( 7+initial_Y-(22+smile_Y) , 2) <= Math.pow( 20 , 2) || Math.pow( 78+initial_X-(20+2+smile_X) , 2) + Math.pow( 15+initial_Y-(22+smile_Y) , 2) <= Math.pow( 20 , 2)  )) {
				
				Hit();
				scoretime[i] = _game.getGameTime();
				init_x[i] = initial_x[i];
				init_y[i] = initial_y[i];
				
				initial_y[i] = -20 - ( int )( Math.random() * 460 );
				initial_x[i] = ( int ) ( Math.random() * 202 );
				
			}
			else if ( 1+initial_X <= 20+2+smile_X && 78+initial_X >= 20+2+smile_X ) {
				Hit();
				scoretime[i] = _game.getGameTime();
				init_x[i] = initial_x[i];
				init_y[i] = initial_y[i];
				
				initial_y[i] = -20 - ( int )( Math.random() * 460 );
				initial_x[i] = ( int ) ( Math.random() * 202 );
			}
			else if (1+initial_X >= 20+2+smile_X && 78+initial_X >= 20+2+smile_X  && ( Math.pow( 1+initial_X-(20+2+smile_X) , 2) + Math.pow( 7+initial_Y-(20+2+smile_Y) , 2) <= Math.pow( 20 , 2) || Math.pow( 1+initial_X-(20+2+smile_X) , 2) + Math.pow( 15+initial_Y-(20+2+smile_Y) , 2) <= Math.pow( 20 , 2)  )) {
				Hit();
				scoretime[i] = _game.getGameTime();
				init_x[i] = initial_x[i];
				init_y[i] = initial_y[i];
				initial_y[i] = -20 - ( int )( Math.random() * 460 );
				initial_x[i] = ( int ) ( Math.random() * 202 );
			}
		}
	}	
	
	/**
	 * Plays the Drop sound and adds hit to the score.
	 */
	private void Hit(){
		SoundManagerFactory.getInstance(_gameActivity).playSoundEffect(SoundManager.Type.Drop);
		_game.addScore(hit);
	}
	
	/**
	 * Example: a touch at (298, 361) flips to y 119. That gives a speed of (10, 10), so the plank
	 * moves right 10 and up 10.
	 */
	private void GetPointSpeed(int cx, int cy, int r, int start_x_plank, int start_y_plank, float end_x_plank, float end_y_plank) {
		//座標的 Y 值是反過來的
		end_y_plank = LOGIC_GAME_HEIGHT-end_y_plank;

		// The step is one fifth of the offset from (start_x_plank, start_y_plank) to the flipped
		// touch point; the start values added and then subtracted cancel out. A touch at the start
		// point gives (0, 0), so the plank holds still.
		float ratio = 5;
		_speed_x = (end_x_plank-start_x_plank)/ratio+start_x_plank;
		_speed_y = (end_y_plank-start_y_plank)/ratio+start_y_plank;
		_speed_x = _speed_x - start_x_plank;
		_speed_y = _speed_y - start_y_plank;
	}
}
