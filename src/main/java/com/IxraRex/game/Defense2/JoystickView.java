/*
 * Draws the on-screen stick: the pad at a fixed spot, and the cursor either resting at (212, 384)
 * or centred on the touch point. Touch coordinates are used as given here, while FallingSprites
 * flips y for movement.
 */
package com.IxraRex.game.Defense2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public final class JoystickView implements GameLayer {

    private float cursorHalfSize = 31;
    private Bitmap cursorBitmap;
    private Bitmap padBitmap;
    private GameEngine engine;

    public JoystickView(Resources res, GameEngine gEngine) {
        engine = gEngine;

        cursorBitmap = BitmapFactory.decodeResource(res, R.drawable.cursor);
        padBitmap = BitmapFactory.decodeResource(res, R.drawable.pad);
    }

    @Override
    public void draw(Canvas canvas) {

        canvas.drawBitmap(padBitmap, 177, 349, null);

        if (!engine.isPressed()) {
            canvas.drawBitmap(cursorBitmap, 212, 384, null);
        }

        if (engine.isPressed()) {
            // Subtracting 31 from both axes centres the cursor bitmap on the finger.
            canvas.drawBitmap(cursorBitmap, engine.getTouchX() - cursorHalfSize,
                    engine.getTouchY() - cursorHalfSize, null);
        }
    }

}
