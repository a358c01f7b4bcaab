/*
 * Each draw reads the Game's touch flag and coordinates. The pod bitmap stays at a fixed position
 * while the knob moves.
 */
package com.IxraRex.game.Defense2.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.IxraRex.game.Defense2.Game;
import com.IxraRex.game.Defense2.R;
import com.IxraRex.game.basic.GameStatus;
import com.IxraRex.game.basic.Sprite;

/**
 * Draws the on-screen joystick; the knob follows the touch location when one
 * is set.
 */
public class Direction implements Sprite {

	private Game _game;
	private Bitmap _bmp_direction;
	private Bitmap _bmp_wheel;

	/**
	 * Subtracted from both touch coordinates so the knob's top-left corner sits 31 pixels up and
	 * left of the touch. A touch at (240, 410) draws the knob at (209, 379).
	 */
	private float pic_r = 31 ;

	public Direction(Resources res, Game game) {
		_game = game;
		_bmp_direction = BitmapFactory.decodeResource(res,
				R.drawable.interface_joystick_button);
		_bmp_wheel = BitmapFactory.decodeResource(res, R.drawable.interface_joystick_pod);
	}

	public void calc() {

	}

	public void draw(Canvas canvas) {

		canvas.drawBitmap(_bmp_wheel, 177, 349, null);
		// The two checks test the same flag in opposite ways, so the knob is drawn exactly once
		// per frame.
		if (!_game.get_IsLocationTrue()) {
			canvas.drawBitmap(_bmp_direction, 212, 384, null);
		}
		if (_game.get_IsLocationTrue()) {
			canvas.drawBitmap(_bmp_direction, _game.get_location_x() - pic_r,
					_game.get_location_y() - pic_r,
					null);
		}

	}

	public void changeStatus(GameStatus state) {

	}

}
