package com.IxraRex.game.Defense2;

import android.graphics.Canvas;

/**
 * Game updated and drawn each frame by {@link RenderThread}.
 * 
 */
public interface GameHost {
  boolean needsScaling(int width, int height);

  /**
   * Throwing InterruptedException here ends the render thread's loop.
   */
  boolean update() throws InterruptedException;

  void draw(Canvas c);
}
