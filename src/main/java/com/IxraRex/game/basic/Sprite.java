/*
 * Each game object's contract: a per-frame step, its drawing, and status changes.
 */
package com.IxraRex.game.basic;

import android.graphics.Canvas;

public interface Sprite {

    void calc();

    void draw(Canvas canvas);

    void changeStatus(GameStatus status);

}
