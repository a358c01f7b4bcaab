package com.IxraRex.game.Defense2;

import android.graphics.Canvas;

/**
 * Game updated and drawn each frame by {@link RenderThread}.
 * 
 */
public interface GameHost {
  boolean needScale(int width, int height);

  /**
   * Throwing InterruptedException here ends the render thread's loop.
   */
  boolean calc() throws InterruptedException;

  void draw(Canvas c);
}
