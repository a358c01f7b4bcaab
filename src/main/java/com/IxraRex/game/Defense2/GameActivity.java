/*
 * Runs the game screen. It creates the Game, binds it to the game view for calculation and
 * drawing, then starts it and the background music. Touches on the layout go to TouchHandler.
 * change_x_y keeps a touch point inside a circle of radius O_R around (O_X, O_Y), measured with y
 * flipped against LOGIC_GAME_HEIGHT, and leaves the result in _change_x and _change_y for other
 * classes in the package to read. On pause the music stops and the game is paused.
 */
package com.IxraRex.game.Defense2;

import static com.IxraRex.game.Defense2.global.Constants.LOGIC_GAME_HEIGHT;
import static com.IxraRex.game.Defense2.global.Constants.O_R;
import static com.IxraRex.game.Defense2.global.Constants.O_X;
import static com.IxraRex.game.Defense2.global.Constants.O_Y;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.IxraRex.game.Defense2.global.GlobalSession;
import com.IxraRex.game.basic.BasicGameView;
import com.IxraRex.game.basic.sound.SoundManager;
import com.IxraRex.game.basic.sound.SoundManagerFactory;
import com.mobclick.android.MobclickAgent;

public class GameActivity extends Activity
{
    private BasicGameView _gameView;
    Game _game;
    private RelativeLayout _view;
    float _change_x, _change_y;
    /**
     * This is assigned in initGame, and onPause relies on it being set.
     */
    static SoundManager _soundMng;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.game);

        GlobalSession.init(this);

        initViews();
        initGame();
    }

    private void initViews() {
        _gameView = (BasicGameView) this.findViewById(R.id.game_area);
        _view = (RelativeLayout) findViewById(R.id.game_layout);
        _view.setOnTouchListener(_onTouchListener);
    }

    /**
     * This field is built when the activity object is constructed, before onCreate, so it already
     * exists when initViews attaches it.
     */
    private View.OnTouchListener _onTouchListener = new TouchHandler(this);

    void change_x_y(float event_x, float event_y) {
        float center_x = O_X, center_y = O_Y;
        // The test measures distance with y flipped to point upward. For example, a touch 3 units
        // right of the centre and 4 above it is 5 away, so it is kept whenever O_R is at least 5.
        if (Math.pow(event_x - center_x, 2) + Math.pow(LOGIC_GAME_HEIGHT - event_y - center_y, 2) <= Math.pow(O_R, 2)) {

            // 如果在范围内的话，就把改变后的X==event_X,Y==event_Y

            _change_x = event_x;
            // Here _change_y keeps the raw screen y, and GetPoint flips its own y back, so both
            // branches leave screen coordinates.
            _change_y = event_y;
        } else {
            // 在范围外，改变点的坐标
            GetPoint(center_x, center_y, O_R, center_x, center_y, event_x, LOGIC_GAME_HEIGHT - event_y);
        }
    }

    private void initGame() {
        // _handler is already set at this point, because field initializers run before onCreate.
        _game = new Game(this,_handler);
        _gameView.bindCalcDrawable(_game);
        _game.startGame();

        _soundMng = SoundManagerFactory.getInstance(this);
        _soundMng.playBackground();
    }

    /**
     * Every action returns true, so touches that reach the activity are consumed without any
     * effect.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_UP:

                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return true;
    }

    private void GetPoint(float M, float N, int R, float m, float n, float a, float b)// m,n小圆点x,y坐标;M,N大圆心x,y坐标,R半径
                                                                                          // a,b手点击的x，y
                                                                                          // 大圆边界上的交点
    {
        double k, intercept, A, B, C, delta;
        // Straight above or below the centre the slope is infinite: the edge point is R away on y.
        if (a == m) {
            _change_x = m;
            _change_y = LOGIC_GAME_HEIGHT - (b > n ? n + R : n - R);
            return;
        }
        // These lines take the line through the centre (m, n) and the touch (a, b) as y = k x +
        // intercept. Substituting it into (x-M)^2 + (y-N)^2 = R^2 gives A x^2 - B x + C = 0, whose
        // roots are (B ± delta) / (2A).
        k = (double) (b - n) / (a - m);
        intercept = b - a * k;
        C = M * M + (intercept - N) * (intercept - N) - R * R;
        A = 1 + k * k;
        B = 2 * M - 2 * k * (intercept - N);
        delta = Math.sqrt(B * B - 4 * A * C);
        // The root is chosen by which side of the centre the touch lies on. For example, with
        // centre (0,0), R = 5 and touch (6,8): k = 4/3, intercept 0, A = 25/9, B = 0, C = -25 and
        // delta = 50/3, so x = 3 and y = 4 before the flip.
        if (a < m) {
            _change_x = (float) ((B - delta) / (2 * A));
            _change_y = LOGIC_GAME_HEIGHT - (float) (_change_x * k + intercept);
        } else {
            _change_x = (float) ((B + delta) / (2 * A));
            _change_y = LOGIC_GAME_HEIGHT - (float) (_change_x * k + intercept);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        _soundMng.stopBackground();

        // The game is paused only if it is not already paused, so a repeated onPause does not call
        // pause again.
        if (!_game.isPaused()) {
            _game.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);

    }
    
    Handler _handler = new ResultHandler(this);
}
