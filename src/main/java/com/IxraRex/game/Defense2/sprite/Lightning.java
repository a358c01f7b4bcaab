/*
 * Drives one falling ball per instance. Every draw first tests the ball against the plank. It then
 * either moves the ball down by the game speed or, once the ball has reached the ground line,
 * shows burst frames before respawning it. A catch scores, plays a sound, sets the Game's
 * lightning flag and sends the ball back above the screen at a random spot. The same position
 * fields serve the movement, the collision test and the burst drawing.
 */
package com.IxraRex.game.Defense2.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.IxraRex.game.Defense2.Game;
import com.IxraRex.game.Defense2.GameActivity;
import com.IxraRex.game.Defense2.R;
import com.IxraRex.game.basic.BitmapRes;
import com.IxraRex.game.basic.GameStatus;
import com.IxraRex.game.basic.Sprite;
import com.IxraRex.game.basic.sound.SoundManager;
import com.IxraRex.game.basic.sound.SoundManagerFactory;

/**
 * A falling ball that explodes on reaching the ground or when it hits the
 * plank, then respawns above the screen.
 */
public class Lightning implements Sprite {

	private static final int[] BANG = { R.drawable.bang_bule1,
			R.drawable.bang_bule2, R.drawable.bang_bule3, R.drawable.bang_bule4 };
	/**
	 * Points added to the Game score on each catch.
	 */
	private int hit = 50;

	private Game _game;
	private Resources _res;

	/**
	 * X falls between 0 and 201; the first drop starts between 40 and about 3040 pixels above the
	 * top.
	 */
	private int Lightning_X = (int) (202 * Math.random());
	private int Lightning_Y = (int) (-40 - 3000 * Math.random());
	private float time = 0;

	private GameActivity _gameActivity;

	private Bitmap _bmp_lightning;
	private Bitmap[] _bangBmps = new Bitmap[BANG.length];

	public Lightning(Resources res, Game game, GameActivity gameActivity) {
		_res = res;
		_game = game;
		_gameActivity = gameActivity;
		_bmp_lightning = BitmapFactory.decodeResource(res,
				R.drawable.game_ball_bule);
	}

	public void calc() {

	}

	public void draw(Canvas canvas) {

		// The collision test comes first, so a catch that respawns the ball prevents a ground
		// burst in the same frame.
		Crash(_game.Plank_x(), _game.Plank_y(), Lightning_X, Lightning_Y, canvas);
		if (Lightning_Y < 303) {
			// While the ball falls, time is refreshed every frame. Once Y reaches 303 it holds the
			// last falling frame's time, and the burst lasts 200 game-time units from there.
			time = _game.getGameTime();
			// The compound assignment moves the ball before drawing, so it is drawn at its new
			// position.
			canvas.drawBitmap(_bmp_lightning, Lightning_X,
					Lightning_Y += _game.speed(), null);
		} else {
			if ((_game.getGameTime() - time) <= 200) {
				Bitmap currentBitmap = BitmapRes.getBitmap(_res, _bangBmps,
						BANG, _game.getFrameCount(), true);
				canvas.drawBitmap(currentBitmap, Lightning_X - 40,
						Lightning_Y - 23, null);
			} else {
				SoundManagerFactory.getInstance(_gameActivity).playSoundEffect(
						SoundManager.Type.Bang);
				// After a ground burst the ball restarts between 460 and about 7460 pixels above
				// the top.
				Lightning_Y = -460 - (int) (Math.random() * 7000);
				Lightning_X = (int) (202 * Math.random());
			}

		}
	}

	private void Crash(float initial_x, float initial_y, float smile_x,
			float smile_y, Canvas canvas) {
		// The plank's y+7 line must lie 3 to 43 pixels below the ball's top. The ball's centre is
		// (x+22, y+22) and the plank spans x+1 to x+78. A plank across the centre always counts. A
		// plank wholly to one side counts only if its near end, at y+7 or y+15, lies within 20
		// pixels of the centre. Example: plank at (100, 300) and ball at (90, 270) give centre
		// (112, 292). 307 lies within 273 to 313, and 101 to 178 spans 112, so it is a hit.
		if (initial_y + 7 >= smile_y + 3 && initial_y + 7 <= smile_y + 43) {

			if (initial_x + 1 <= smile_x + 22
					&& (initial_x + 78 <= smile_x + 22)
					&& (Math.pow(initial_x + 78 - (smile_x + 22), 2)
							+ Math.pow(initial_y + 7 - (smile_y + 22), 2) <= Math
								.pow(20, 2) || Math.pow(initial_x + 78
							- (smile_x + 22), 2)
							+ Math.pow(initial_y + 15 - (smile_y + 22), 2) <= Math
								.pow(20, 2))) {
				Hit(_game.getGameTime(), canvas);
				respawn();

			}
			else if (initial_x + 1 <= smile_x + 22
					&& (initial_x + 78 >= smile_x + 22)) {
				Hit(_game.getGameTime(), canvas);

				respawn();

			}
			else if ((initial_x + 1 >= smile_x + 22)
					&& (initial_x + 78 >= smile_x + 22)
					&& (Math.pow(initial_x + 1 - (smile_x + 22), 2)
							+ Math.pow(initial_y + 7 - (smile_y + 22), 2) <= Math
								.pow(20, 2) || Math.pow(initial_x + 1
							- (smile_x + 22), 2)
							+ Math.pow(initial_y + 15 - (smile_y + 22), 2) <= Math
								.pow(20, 2))) {
				Hit(_game.getGameTime(), canvas);

				respawn();

			}

		}

	}

	private void Hit(float time, Canvas canvas) {

		// Every hit sets the game's lightning flag, bursts the ball and scores.
		_game.setLightning(true);
		if ((_game.getGameTime() - time) <= 200) {
			Bitmap currentBitmap = BitmapRes.getBitmap(_res, _bangBmps, BANG,
					_game.getFrameCount(), true);
			canvas.drawBitmap(currentBitmap, Lightning_X - 40,
					Lightning_Y - 23, null);
		}
		SoundManagerFactory.getInstance(_gameActivity).playSoundEffect(
				SoundManager.Type.Drop);
		_game.addScore(hit);

	}

	private void respawn() {
		// Restarts between 20 and about 8020 pixels above the top, at any X from 0 to 201.
		Lightning_Y = -20 - (int) (Math.random() * 8000);
		Lightning_X = (int) (202 * Math.random());
	}

	public void changeStatus(GameStatus state) {

	}

}
