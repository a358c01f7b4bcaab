/*
 * Holds one round's state and its eight sprites, drawing and updating them each frame through the
 * AbstractGame loop. Sprites receive this object and share state through it: the touch location,
 * the plank position, the score, HP, a lightning flag and an end flag. HP is kept between 0 and
 * Constants.HP. startGame and calc are synchronized, and sprites are updated only when the base
 * calc lets the frame proceed. Game time reads 0 until startGame, and speed grows from the last
 * reset point.
 */
package com.IxraRex.game.Defense2;

import static com.IxraRex.game.Defense2.global.Constants.LOGIC_GAME_HEIGHT;
import static com.IxraRex.game.Defense2.global.Constants.LOGIC_GAME_WIDTH;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Handler;

import com.IxraRex.game.Defense2.global.Constants;
import com.IxraRex.game.Defense2.sprite.Background;
import com.IxraRex.game.Defense2.sprite.Direction;
import com.IxraRex.game.Defense2.sprite.EnduranceTable;
import com.IxraRex.game.Defense2.sprite.Hp;
import com.IxraRex.game.Defense2.sprite.Lightning;
import com.IxraRex.game.Defense2.sprite.Slow;
import com.IxraRex.game.Defense2.sprite.Smile;
import com.IxraRex.game.Defense2.sprite.TimeTable;
import com.IxraRex.game.basic.AbstractGame;
import com.IxraRex.game.basic.GameStatus;
import com.IxraRex.game.basic.Sprite;

import java.util.ArrayList;

public class Game extends AbstractGame
{

    private float _location_x, _location_y;
    private GameActivity _gameActivity;
    private ArrayList<Sprite> _sprites;
    public boolean _isLocationTrue = false;
    private volatile boolean _isStarted;
    private boolean _game_end = false;
    public boolean _isfirst_y = false;
    public boolean _isfirst_x = false;
    private float _GameOverTime = 0;
    private float _score = 0;
    /**
     * This is the count of sprites at the end of the list that draw skips. It starts at 1, so
     * Slow, added last, is not drawn at first.
     */
    private int hiddenSprites = 1;
    private int _HP = Constants.HP;
    private float _time = 0;
    private boolean _Lightning = false;
    private float _plank_x;
    private float _plank_y;

    public Game(GameActivity gameActivity, Handler handler) {
        super(gameActivity, handler);
        _gameActivity = gameActivity;
        Resources res = gameActivity.getResources();
        // Sprites are drawn in list order, so Background comes first and later entries paint over
        // it.
        _sprites = new ArrayList<Sprite>(8);
        _sprites.add(new Background(res, this));

        _sprites.add(new Smile(res, this, _gameActivity));
        _sprites.add(new Direction(res, this));
        _sprites.add(new TimeTable(res, this));
        _sprites.add(new EnduranceTable(res, this, handler));
        _sprites.add(new Lightning(res, this, _gameActivity));
        _sprites.add(new Hp(res, this, _gameActivity));
        _sprites.add(new Slow(res, this, _gameActivity));
    }

    @Override
    public synchronized void startGame() {
        // This is set before super.startGame so that getGameTime returns real time from the first
        // frame on.
        _isStarted = true;
        super.startGame();
        changeStatus(GameStatus.GameStart);
    }

    public synchronized boolean changeStatus(GameStatus status) {
        return super.changeStatus(status);
    }

    @Override
    public void draw(Canvas canvas) {

        // the last sprite stays hidden for the first 20 seconds
        for (int i = 0; i < _sprites.size() - hiddenSprites; i++) {
            _sprites.get(i).draw(canvas);
        }
        // hiddenSprites drops to 0 only after this frame's loop, so the last sprite first appears
        // one frame later. It is never reset to 1.
        if (getGameTime() > 20000) {
            hiddenSprites = 0;
        }
    }

    @Override
    public synchronized boolean calc() throws InterruptedException {

        // Sprites are updated only when the base calc returns true, and that result is passed on
        // to the caller unchanged.
        boolean result = super.calc();

        if (result) {
            for (int i = 0; i < _sprites.size(); i++) {
                _sprites.get(i).calc();
            }
        }

        return result;
    }

    @Override
    public boolean needScale(int actualWidth, int actualHeight) {
        // A mismatch in either dimension asks for scaling, e.g. a 480x800 display against 320x480.
        if (actualHeight != LOGIC_GAME_HEIGHT || actualWidth != LOGIC_GAME_WIDTH) {
            return true;
        }
        return false;
    }

    public int getActualScreenX() {
        return _gameActivity.getWindowManager().getDefaultDisplay().getWidth();
    }

    public int getActualScreenY() {
        return _gameActivity.getWindowManager().getDefaultDisplay().getHeight();
    }

    public float getAdjustmentX() {
        // Width ratio against 320, e.g. a 480-pixel-wide display gives 1.5.
        return getActualScreenX() / (float) LOGIC_GAME_WIDTH;
    }

    public float getAdjustmentY() {
        // Height ratio against 480, e.g. an 800-pixel-high display gives 800 / 480 ≈ 1.67.
        return getActualScreenY() / (float) LOGIC_GAME_HEIGHT;
    }

    public void set_IsLocationTrue(boolean isLocationTrue) {
        _isLocationTrue = isLocationTrue;
    }

    public boolean get_IsLocationTrue() {
        return _isLocationTrue;
    }

    public void addScore(float score) {
        _score += score;
    }

    public float getScore() {
        return _score;
    }

    /**
     * It stores and returns the same value, so a caller can set the value and use it in one
     * expression.
     */
    public float location_x(float location_x) {
        _location_x = location_x;
        return location_x;
    }

    public float get_location_x() {
        return _location_x;
    }

    public float location_y(float location_y) {
        _location_y = location_y;
        return location_y;
    }

    public float get_location_y() {
        return _location_y;
    }

    public boolean isStarted() {
        return _isStarted;
    }

    public void setGameOverTime(float GameOverTime) {
        _GameOverTime = GameOverTime;
    }

    public float getGameOverTime() {
        return _GameOverTime;
    }

    /**
     * HP is capped at Constants.HP; e.g. when HP is one below the cap, adding 5 leaves it at the
     * cap.
     */
    public void addHP(int HP) {
        _HP += HP;
        if (_HP > Constants.HP) {
            _HP = Constants.HP;
        }
    }

    /**
     * HP never drops below 0, so a hit larger than the remaining HP leaves it at exactly 0.
     */
    public void lessHP(int HP) {
        _HP -= HP;
        if (_HP < 0) {
            _HP = 0;
        }
    }

    public int getHP() {
        return _HP;
    }

    public long getGameTime() {
        // Before startGame this returns 0, which also keeps speed at its base value of 3.
        return (isStarted() ? super.getGameTime() : 0);
    }

    public void setLightning(boolean Lightning) {
        _Lightning = Lightning;
    }

    public boolean Lightning() {
        return _Lightning;
    }

    public void setPlank_x(float Plank_x) {
        _plank_x = Plank_x;
    }

    public float Plank_x() {
        return _plank_x;
    }

    public void setPlank_y(float Plank_y) {
        _plank_y = Plank_y;
    }

    public float Plank_y() {
        return _plank_y;
    }

    /**
     * Only true has an effect: it records the current game time as the new start of the speed
     * ramp. False leaves the start unchanged.
     */
    public void setspeed(boolean reset) {

        if (reset) {
            _time = getGameTime();
        }

    }

    /**
     * Speed stays at 3 for the first 10 seconds after the last reset. After that it is 3 plus one
     * unit per 5 seconds counted from the reset, so just past 10 s it jumps from 3 to 5, and at 15
     * s it is 3 + 15000/5000 = 6.
     */
    public float speed() {
        return (getGameTime() - _time <= 10000) ? 3 : 3 + ((getGameTime() - _time) / 5000f);
    }

    public void setgameend(boolean game_end) {
        _game_end = game_end;
    }

    public boolean getgameend() {
        return _game_end;
    }
}
