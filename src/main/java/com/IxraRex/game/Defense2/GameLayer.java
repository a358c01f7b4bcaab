package com.IxraRex.game.Defense2;

import android.graphics.Canvas;

public interface GameLayer {

    void draw(Canvas canvas);

}
