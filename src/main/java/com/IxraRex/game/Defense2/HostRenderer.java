package com.IxraRex.game.Defense2;

import android.graphics.Canvas;

/**
 * Renderer that hands drawing over to the render thread's game host.
 * 
 */
final class HostRenderer implements Renderer {
  final RenderThread owner;

  HostRenderer(RenderThread owner) {
    this.owner = owner;
  }

  /**
   * Reads owner.host each time, so host changes take effect.
   */
  @Override
  public final void draw(Canvas c) {
    owner.host.draw(c);
  }

}
