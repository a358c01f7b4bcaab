/*
 * Turns raw touches into logical game coordinates and hands them to the game. Each down or move
 * scales the event position by LOGIC_GAME_WIDTH and LOGIC_GAME_HEIGHT over the actual screen size
 * and passes the result to change_x_y. It then forwards activity._change_x and _change_y. Only a
 * down passes true to set_IsLocationTrue.
 */
package com.IxraRex.game.Defense2;

import static com.IxraRex.game.Defense2.global.Constants.LOGIC_GAME_HEIGHT;
import static com.IxraRex.game.Defense2.global.Constants.LOGIC_GAME_WIDTH;

import android.view.MotionEvent;
import android.view.View;

final class TouchHandler implements View.OnTouchListener {

    final GameActivity activity;

    TouchHandler(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // Example: x 540 on a screen whose getActualScreenX is 1080 maps to half of
                // LOGIC_GAME_WIDTH.
                activity.change_x_y(
                        (event.getX() / activity._game.getActualScreenX()) * LOGIC_GAME_WIDTH,
                        (event.getY() / activity._game.getActualScreenY()) * LOGIC_GAME_HEIGHT
                );

                activity._game.location_x(activity._change_x);
                activity._game.location_y(activity._change_y);
                activity._game.set_IsLocationTrue(true);
                break;

            case MotionEvent.ACTION_MOVE:

                activity.change_x_y(
                        (event.getX() / activity._game.getActualScreenX()) * LOGIC_GAME_WIDTH,
                        (event.getY() / activity._game.getActualScreenY()) * LOGIC_GAME_HEIGHT
                );

                activity._game.location_x(activity._change_x);
                activity._game.location_y(activity._change_y);
                break;

            // Release or cancel clears pressed but keeps the last touch position.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity._game.set_IsLocationTrue(false);
                break;

            default:
                break;
        }

        // Returning true for every event keeps this listener receiving the rest of the gesture.
        return true;
    }
}
