/*
 * Plays a round frame by frame on the test thread. setUp moves every falling item far above the
 * screen, and each test places only what it needs. Time passes through Robolectric's SystemClock,
 * so burst and label windows run out without sleeping. Assertions read score, HP, fall speed,
 * plank and knob positions, the sounds in AudioPlayer's pool and the next started activity. The
 * last two tests call calc off the test thread to show the pause wait and the surface's render
 * loop.
 */
package com.IxraRex.game.Defense2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.IxraRex.game.Defense2.gameover.GameOverActivity;
import com.IxraRex.game.basic.BasicGameView;
import com.IxraRex.game.basic.Sprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * A round as GameActivity builds it: touches go through the layout's listener, frames through the
 * game's own calc and draw.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    private Application app;
    private ActivityController<GameActivity> controller;
    private GameActivity activity;
    private Game game;
    /**
     * Matches the 320 x 480 game space that touch maps from, so draws land in memory instead of on
     * a surface.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));

    @Before
    public void setUp() {
        TestSupport.newProcess();
        app = RuntimeEnvironment.getApplication();
        // setup leaves the activity resumed, so the game exists and is not paused until a test
        // pauses the controller.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        game = activity._game;
        // nothing falls but what a test places
        TestSupport.set(sprite(5), "Lightning_Y", -100000);
        TestSupport.set(sprite(6), "Hp_Y", -100000);
        placeBall(0, -100000);
    }

    /** The sprite at this index of the game's draw order. */
    private Sprite sprite(int index) {
        return TestSupport.<List<Sprite>>get(game, "_sprites").get(index);
    }

    /** Puts the first ball at (x, y) and the other five far above the screen. */
    private void placeBall(float x, float y) {
        Sprite smile = sprite(1);
        // The ball positions live in arrays that are changed in place, so these writes reach the
        // sprite without setting its fields.
        float[] xs = TestSupport.get(smile, "initial_x");
        float[] ys = TestSupport.get(smile, "initial_y");
        Arrays.fill(ys, -100000);
        xs[0] = x;
        ys[0] = y;
    }

    private void frame() throws InterruptedException {
        // calc counts the frame and would wait if paused; the moving, catching and landing happen
        // in draw, as Hp's draw shows.
        game.calc();
        game.draw(canvas);
    }

    private void later(long ms) {
        // Moves the uptime clock that getGameTime reads, so 200 ms bursts and 1000 ms labels
        // expire at once.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
    }

    /** Touches the layout at a point of the 320 x 480 game space. */
    private void touch(int action, float x, float y) {
        // Scales game-space points to screen pixels; on a 640 x 960 screen, (260, 400) becomes
        // (520, 800).
        MotionEvent event = MotionEvent.obtain(0, 0, action,
                x * game.getActualScreenX() / 320, y * game.getActualScreenY() / 480, 0);
        // Dispatched to the layout, so the layout's own touch listener handles it as in play.
        activity.findViewById(R.id.game_layout).dispatchTouchEvent(event);
    }

    private MediaPlayer backgroundTrack() {
        return TestSupport.get(AudioPlayer.getInstance(app), "bgmPlayer");
    }

    @Test
    public void aCaughtBallScoresFiftyWithTheDropSound() throws Exception {
        // the plank rests at (134, 228)
        placeBall(140, 200);
        frame();

        // One frame is enough, as the catch test runs in the first draw; HP stays at the full 10.
        assertEquals(50, (int) game.getScore());
        assertEquals(10, game.getHP());
        assertTrue(shadowOf(AudioPlayer.getInstance(app).soundPool).wasResourcePlayed(R.raw.drop));
    }

    @Test
    public void aLandedBallCostsOneHpOnceItsBurstIsOver() throws Exception {
        placeBall(100, 310);
        frame();
        assertEquals(10, game.getHP());

        later(600);
        frame();
        // The loss of one HP only comes after the 200 ms burst, and the third frame shows it is
        // charged once.
        assertEquals(9, game.getHP());
        frame();
        assertEquals(9, game.getHP());
    }

    /** Puts the sprite at this index of the game's draw order at (x, y) through its fields. */
    private void place(int index, String xField, String yField, int x, int y) {
        TestSupport.set(sprite(index), xField, x);
        TestSupport.set(sprite(index), yField, y);
    }

    @Test
    public void theBlueBallScoresFiftyAndClearsTheScreenForTwoHundredOnceTheBurstsAreOver() throws Exception {
        // the first ball lies on the ground, where it can't be caught
        placeBall(100, 310);
        place(5, "Lightning_X", "Lightning_Y", 140, 200);
        frame();
        assertTrue(game.Lightning());
        assertTrue(shadowOf(AudioPlayer.getInstance(app).soundPool).wasResourcePlayed(R.raw.drop));
        frame();
        assertEquals(50, (int) game.getScore());

        later(300);
        frame();
        // Once the 200 ms burst window has passed, the clear adds 200: 50 + 200 = 250.
        assertEquals(250, (int) game.getScore());
        assertFalse(game.Lightning());

        // the cleared ball falls anew and can be caught
        placeBall(140, 200);
        frame();
        assertEquals(300, (int) game.getScore());
    }

    @Test
    public void theHealthItemGivesBackTwoHpUpToTenAndLandsWithoutDamage() throws Exception {
        game.lessHP(2);
        // Worked through Hp.caught with the plank at (134, 228): 228 + 7 = 235 lies within 203 to
        // 243, and the centre x of 162 lies within the span 135 to 212, so the item is caught and
        // HP goes from 8 to 10.
        place(6, "Hp_X", "Hp_Y", 140, 200);
        frame();
        assertEquals(10, game.getHP());
        // A caught item is sent back to -6020, so its Y falls below -5000.
        assertTrue(TestSupport.<Integer>get(sprite(6), "Hp_Y") < -5000);

        game.lessHP(1);
        place(6, "Hp_X", "Hp_Y", 140, 200);
        frame();
        // The test expects 9 + 2 to stop at 10.
        assertEquals(10, game.getHP());

        game.lessHP(3);
        place(6, "Hp_X", "Hp_Y", 10, 310);
        // At 310 the item is not caught, since 235 is under 313, and it bursts; after 300 ms it
        // goes back to between -5000 and -6000 with HP still at 7.
        frame();
        later(300);
        frame();
        assertEquals(7, game.getHP());
        assertTrue(TestSupport.<Integer>get(sprite(6), "Hp_Y") < -4000);
    }

    @Test
    public void afterTwentySecondsACaughtSlowItemResetsTheFallSpeedAndALandedOneComesBack() throws Exception {
        later(25000);
        frame();
        // After 25 s the fall speed has grown to 8; a caught slow item brings it back to 3.
        assertEquals(8, game.speed(), 0.01);

        place(7, "Slow_X", "Slow_Y", 140, 200);
        frame();
        assertEquals(3, game.speed(), 0.01);

        // one that lands bursts and comes back far above
        place(7, "Slow_X", "Slow_Y", 10, 300);
        frame();
        frame();
        later(300);
        frame();
        assertTrue(TestSupport.<Integer>get(sprite(7), "Slow_Y") < -4000);

        // a clear then bursts it with one bang, not one a frame
        place(5, "Lightning_X", "Lightning_Y", 140, 200);
        frame();
        frame();
        later(100);
        frame();
        // The clear is held across several frames, yet only one bang play may reach the pool.
        assertEquals(1, shadowOf(AudioPlayer.getInstance(app).soundPool).getResourcePlaybacks(R.raw.bang).size());
    }

    @Test
    public void theJoystickKeepsTheKnobInsideItsCircleAndMovesThePlank() throws Exception {
        // inside the circle around (248, 411) the knob follows the finger
        touch(MotionEvent.ACTION_DOWN, 260, 400);
        assertTrue(game.get_IsLocationTrue());
        assertEquals(260, game.get_location_x(), 0.01);
        assertEquals(400, game.get_location_y(), 0.01);

        // outside, it stops on the edge, on the line from the centre
        touch(MotionEvent.ACTION_MOVE, 400, 411);
        // The knob stops 57 px from the centre (248, 411): the finger is 152 px to the right, so
        // the knob rests at 305.
        assertEquals(305, game.get_location_x(), 0.01);
        assertEquals(411, game.get_location_y(), 0.01);
        touch(MotionEvent.ACTION_MOVE, 148, 511);
        // The offset (-100, 100) is about 141 px long, so it is scaled to 57, giving 57 / √2 on
        // each axis.
        assertEquals(248 - 57 / Math.sqrt(2), game.get_location_x(), 0.01);
        assertEquals(411 + 57 / Math.sqrt(2), game.get_location_y(), 0.01);

        // the plank moves a fifth of the knob's offset a frame: left and down here
        frame();
        // A fifth of the knob's offset moves the plank about 8.06 px left and 8.06 px down from
        // (134, 228).
        assertEquals(134 - 57 / Math.sqrt(2) / 5, game.Plank_x(), 0.01);
        assertEquals(228 + 57 / Math.sqrt(2) / 5, game.Plank_y(), 0.01);

        // straight above the centre too
        touch(MotionEvent.ACTION_MOVE, 248, 300);
        assertEquals(248, game.get_location_x(), 0.01);
        assertEquals(411 - 57, game.get_location_y(), 0.01);

        touch(MotionEvent.ACTION_UP, 0, 0);
        assertFalse(game.get_IsLocationTrue());
    }

    @Test
    public void atZeroHpTheRoundEndsAndTheGameOverScreenGetsTheScore() throws Exception {
        placeBall(140, 200);
        frame();
        assertTrue(backgroundTrack().isPlaying());

        game.lessHP(10);
        // HP reaches zero; the next frame must leave the score unchanged, as the round has
        // stopped.
        frame();
        float score = game.getScore();
        frame();
        assertEquals(score, game.getScore(), 0);
        // Runs the work posted to the main thread, which starts GameOverActivity with the score as
        // a float extra.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GameOverActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(game.getScore(), intent.getFloatExtra("score", -1), 0);
        assertTrue(game.getScore() > 50);
        assertTrue(game.isPaused());
        assertFalse(backgroundTrack().isPlaying());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPausedRoundWaitsInItsFrameStepUntilInterrupted() throws Exception {
        controller.pause();
        assertTrue(game.isPaused());
        assertFalse(backgroundTrack().isPlaying());
        int frames = game.getFrameCount();

        boolean[] interrupted = new boolean[1];
        Thread loop = new Thread(() -> {
            try {
                // HP was paused by the controller, so calc blocks in its wait loop before counting
                // a frame.
                game.calc();
            } catch (InterruptedException e) {
                interrupted[0] = true;
            }
        });
        loop.start();
        loop.join(300);
        // The join timed out, so the thread is still waiting.
        assertTrue(loop.isAlive());

        loop.interrupt();
        loop.join(1000);
        assertTrue(interrupted[0]);
        // The interrupt ends the wait with InterruptedException, and the frame count is unchanged
        // since it only rises after the loop.
        assertEquals(frames, game.getFrameCount());
    }

    @Test
    public void theSurfaceRunsTheFrameLoopFromCreationToDestruction() throws Exception {
        BasicGameView view = activity.findViewById(R.id.game_area);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // surfaceCreated starts a RenderThread on the game, and the size change hands it 320 x
            // 480.
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(0, 320, 480);
        long end = System.nanoTime() + 5_000_000_000L;
        // Waits up to five seconds for the thread to step three frames.
        while (game.getFrameCount() < 3 && System.nanoTime() < end) {
            Thread.sleep(10);
        }
        assertTrue(game.getFrameCount() >= 3);

        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
        // surfaceDestroyed interrupts the thread, and the test expects it to end within a second.
        Thread loop = TestSupport.get(view, "_thread");
        loop.join(1000);
        assertFalse(loop.isAlive());
    }
}
