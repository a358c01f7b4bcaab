package com.IxraRex.game.Defense2;

import android.graphics.Canvas;

/**
 * 
 * Renders a {@link Canvas}.
 * 
 */
interface Renderer {
  /**
   * RenderThread calls this only with a non-null locked canvas.
   */
  void draw(Canvas c);
}
