/*
 * Runs the game frame loop: each pass sleeps to pace frames, lets the host update via calc, then
 * locks the surface canvas, scales it from logical game size to the setSize size when the host
 * asks, and draws through the host. An InterruptedException from sleep or calc ends the loop.
 */
package com.IxraRex.game.Defense2;

import static com.IxraRex.game.Defense2.global.Constants.FRAME_LAST_MS;
import static com.IxraRex.game.Defense2.global.Constants.LOGIC_GAME_HEIGHT;
import static com.IxraRex.game.Defense2.global.Constants.LOGIC_GAME_WIDTH;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * 
 * Thread to render game graphics on a canvas
 * 
 */
public final class RenderThread extends Thread {
  private Renderer renderer = new HostRenderer(this);

  GameHost host;
  private SurfaceHolder holder;
  private int width;
  private int height;
  private long lastFrameTime;

  public RenderThread(SurfaceHolder holder, GameHost host) {
    this.host = host;
    this.holder = holder;
  }

  public final void setSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public final void run() {
    try {
      while (true) {
        long now = System.currentTimeMillis();
        long sleepTime = FRAME_LAST_MS - (now - lastFrameTime);
        // Sleeps half the time left in the frame since the last pass started, e.g. 20 ms left
        // sleeps 10; at 6 ms or less it sleeps 3.
        if (sleepTime > 6) {
          Thread.sleep(sleepTime / 2);
        } else {
          Thread.sleep(3);
        }
        lastFrameTime = now;
        host.calc();

        Canvas c = null;
        try {
          c = holder.lockCanvas(null);
          synchronized (holder) {
            if (c != null) {
              if (host.needScale(width, height)) {
                c.scale(width / (float) LOGIC_GAME_WIDTH, height / (float) LOGIC_GAME_HEIGHT);
              }
              renderer.draw(c);
            }
          }
        } finally {
          if (c != null) {
            holder.unlockCanvasAndPost(c);
          }
        }
      }
    } catch (InterruptedException e) {
      // ends the thread
    }
  }
}
