package com.IxraRex.game.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.IxraRex.game.Defense2.RenderThread;

/**
 * The surface a bound game is drawn on: a RenderThread runs the game from the surface's creation
 * to its destruction.
 */
public class BasicGameView extends SurfaceView implements SurfaceHolder.Callback {
	private AbstractGame _game;
	private RenderThread _thread;

	public BasicGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void bindCalcDrawable(AbstractGame game) {
		_game = game;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		_thread = new RenderThread(holder, _game);
		_thread.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		_thread.setSize(width, height);
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		_thread.interrupt();
	}
}
