/*
 * Loads one bitmap when constructed and copies it unscaled to the canvas's top-left corner on each
 * draw; calc and changeStatus have nothing to do.
 */
package com.IxraRex.game.Defense2.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.IxraRex.game.Defense2.Game;
import com.IxraRex.game.Defense2.R;
import com.IxraRex.game.basic.BitmapRes;
import com.IxraRex.game.basic.GameStatus;
import com.IxraRex.game.basic.Sprite;

/**
 * Draws the static background image.
 */
public class Background implements Sprite {

	/**
	 * Decoded once, so draw does no loading.
	 */
	private Bitmap _bmp;

	public Background(Resources res, Game game) {
		_bmp = BitmapRes.load(res, R.drawable.background);
	}

	public void calc() {

	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(_bmp, 0, 0, null);
	}

	public void changeStatus(GameStatus state) {

	}

}
