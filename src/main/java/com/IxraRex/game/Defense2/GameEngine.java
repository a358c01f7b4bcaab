/*
 * Holds the shared game state and drives the drawing layers. The constructor builds eight layers
 * in a fixed order that is also the draw order. Each layer reads and writes state through this
 * engine: touch position and pressed flag, player position, score, life, hit mode and the
 * fall-speed timer. Elapsed time reads 0 until reset has run, so timers in the layers count from
 * the first reset.
 */
package com.IxraRex.game.Defense2;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Handler;

import java.util.ArrayList;

public final class GameEngine extends GameClock {

    private GameActivity activity;
    private ArrayList layers;
    private volatile boolean started;

    private float touchX;
    private float touchY;

    public boolean pressed = false;
    private boolean ended = false;
    public boolean resumed = false;
    public boolean ready = false;

    private float elapsedTime = 0f;
    private float score = 0;
    private int hiddenLayers = 1;

    private int life = 10;

    private float playerX;
    private float playerY;

    private float boostStart = 0;
    private boolean hitMode = false;

    public GameEngine(GameActivity act, Handler handler) {

        super(act, handler);
        activity = act;

        Resources res = activity.getResources();
        layers = new ArrayList(8);

        // Order matters. FallingSprites comes before SlowSprites, which reads the player position
        // that FallingSprites publishes, and SlowSprites is last so the hidden count leaves it out
        // at first.
        BackgroundSprite background = new BackgroundSprite(res);
        layers.add(background);

        FallingSprites fallingSprites = new FallingSprites(res, this, activity);
        layers.add(fallingSprites);

        JoystickView jstickView = new JoystickView(res, this);
        layers.add(jstickView);

        HudPanel statPanel = new HudPanel(res, this);
        layers.add(statPanel);

        TimeGauge timeText = new TimeGauge(res, this, handler);
        layers.add(timeText);

        Enemy enemy = new Enemy(res, this, activity);
        layers.add(enemy);

        HealthPickup healthPickup = new HealthPickup(res, this, activity);
        layers.add(healthPickup);

        SlowSprites slowSprites = new SlowSprites(res, this, activity);
        layers.add(slowSprites);
    }

    public final boolean needsScaling(int screenWidth, int screenHeight) {
        // The layers draw in a fixed 320 by 480 space, so any other screen size needs scaling.
        return (screenWidth != 320 || screenHeight != 480);
    }

    public final int getScreenWidth() {
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    public final int getScreenHeight() {
        return activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    public final void draw(Canvas canvas) {

        // hiddenLayers starts at 1, so the last layer, SlowSprites, is neither drawn nor moved
        // during the first 20000 ms of elapsed time. After that every layer draws.
        for (int i = 0; i < layers.size() - hiddenLayers; i++) {
            GameLayer layer = (GameLayer) layers.get(i);
            layer.draw(canvas);
        }

        if (this.getElapsed() > 20000) {
            hiddenLayers = 0;
        }
    }

    @Override
    public final synchronized boolean update()
            throws InterruptedException {

        boolean flag = super.update();

        if (flag) {
            for (int i = 0; i < layers.size(); i++) {
                layers.get(i);
            }
        }

        return flag;
    }

    @Override
    public final synchronized void reset() {
        // started is set before the clock resets, so getElapsed stops returning 0 from here on.
        started = true;
        super.reset();
        changeState(GameState.GameStart);
    }

    @Override
    public final synchronized boolean changeState(GameState nextState) {
        return super.changeState(nextState);
    }

    @Override
    public final long getElapsed() {
        return started ? super.getElapsed() : 0;
    }

    public final void setEnded(boolean b) {
        ended = b;
    }

    public final boolean isEnded() {
        return ended;
    }

    public final void setElapsedTime(float elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public final void addScore(float score) {
        this.score += score;
    }

    public final float getScore() {
        return score;
    }

    public final boolean isPressed() {
        return pressed;
    }

    public final void setPressed(boolean onTouch) {
        pressed = onTouch;
    }

    public final float getTouchX() {
        return touchX;
    }

    public final float setTouchX(float x) {
        return touchX = x;
    }

    public final float getTouchY() {
        return touchY;
    }

    public final float setTouchY(float y) {
        return touchY = y;
    }

    public void recoverLife() {
        // Life gains 2 and is capped at 10, so 9 becomes 10, not 11.
        life += 2;
        if (life > 10) life = 10;
    }

    public void takeDamage() {
        // Life never drops below 0.
        life--;
        if (life < 0) life = 0;
    }

    public int getLife() {
        return life;
    }

    public float getPlayerX() {
        return playerX;
    }

    public float getPlayerY() {
        return playerY;
    }

    public void setPlayerX(float playerX) {
        this.playerX = playerX;
    }

    public void setPlayerY(float playerY) {
        this.playerY = playerY;
    }

    public boolean isHitMode() {
        return hitMode;
    }

    public void setHitMode(boolean hitMode) {
        this.hitMode = hitMode;
    }

    public void markBoostStart() {
        boostStart = this.getElapsed();
    }

    public float getFallSpeed() {
        // Speed is 3 for 10 s after the last boost mark, then grows by one per 5 s counted from
        // the mark: 20000 ms after it, speed is 3 + 20000 / 5000 = 7. Just past 10 s it is already
        // near 5. Marking a boost, which the slow pickup does, drops it back to 3.
        if (this.getElapsed() - boostStart <= 10000) {
            return 3;
        }
        return 3 + (this.getElapsed() - boostStart) / 5000;
    }
}
