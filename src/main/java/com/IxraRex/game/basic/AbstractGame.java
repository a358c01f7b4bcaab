package com.IxraRex.game.basic;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;

import com.IxraRex.game.Defense2.GameHost;

/**
 * The game that RenderThread steps and draws each frame: its clock, frame count, pause state and
 * the one Paint its sprites share. Subclasses say how to scale and draw.
 */
public abstract class AbstractGame implements GameHost {
	private final Paint _paint = new Paint();
	private GameStatus _status;
	private long _startTime;
	private int _frameCount;
	private volatile boolean _paused;

	public AbstractGame(Activity activity, Handler handler) {
	}

	public synchronized void startGame() {
		_startTime = SystemClock.uptimeMillis();
	}

	/**
	 * Returns true when the status differs from the one held before.
	 */
	public synchronized boolean changeStatus(GameStatus status) {
		boolean changed = _status != status;
		_status = status;
		return changed;
	}

	/**
	 * One frame step. While the game is paused it waits; only an interrupt ends that wait, and
	 * with it the render loop.
	 */
	public synchronized boolean calc() throws InterruptedException {
		while (_paused) {
			wait();
		}
		_frameCount++;
		return true;
	}

	/**
	 * Milliseconds since startGame.
	 */
	public long getGameTime() {
		return SystemClock.uptimeMillis() - _startTime;
	}

	public int getFrameCount() {
		return _frameCount;
	}

	public Paint getPaint() {
		return _paint;
	}

	public synchronized void pause() {
		_paused = true;
	}

	public boolean isPaused() {
		return _paused;
	}
}
