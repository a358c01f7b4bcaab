/*
 * Tests the game-over screen under Robolectric: each test builds GameOverActivity through gameOver
 * with a float "score" extra and reads its TextViews or clicks its buttons. TestSupport.newProcess
 * runs before each test, so the best score and other process-wide statics start fresh. Within a
 * test, though, the best score must outlive one screen and be seen by the next screen and by the
 * title screen. Submit clicks hand scores to the leaderboard, whose screen is then built from the
 * intent the game-over screen started.
 */
package com.IxraRex.game.Defense2.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.IxraRex.game.Defense2.CoverActivity;
import com.IxraRex.game.Defense2.GameActivity;
import com.IxraRex.game.Defense2.R;
import com.IxraRex.game.Defense2.TestSupport;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.newProcess();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * setup() drives the activity through create, start and resume, so the score views are filled
     * before any assertion reads them.
     */
    private GameOverActivity gameOver(float score) {
        Intent intent = new Intent(app, GameOverActivity.class).putExtra("score", score);
        return Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewBestIsKeptAndShownOnTheTitleScreenWhileALowerScoreLeavesIt() {
        // 1234.6 is expected as "1235", so the score is rounded to the nearest whole number, not
        // truncated, on both the last and the best line.
        GameOverActivity first = gameOver(1234.6f);
        assertEquals("1235", text(first, R.id.lastscore));
        assertEquals("1235", text(first, R.id.bestscore));

        // The title screen is built after the first game-over screen, so its "Best: 1235" can only
        // come from the record that screen stored.
        CoverActivity cover = Robolectric.buildActivity(CoverActivity.class).setup().get();
        assertEquals("Best: 1235", text(cover, R.id.best));

        // 100 is below the stored 1235, so the last score changes while the best stays.
        GameOverActivity second = gameOver(100f);
        assertEquals("100", text(second, R.id.lastscore));
        assertEquals("1235", text(second, R.id.bestscore));
    }

    @Test
    public void submitHandsTheScoreToTheLeaderboardWhichListsTheBestFirst() {
        // Two screens submit 321 and then 987, in that order, so the best-first listing below
        // proves the board sorts rather than keeping submission order.
        gameOver(321f).findViewById(R.id.submit).performClick();
        gameOver(987f).findViewById(R.id.submit).performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LeaderboardsScreenActivity.class.getName(), intent.getComponent().getClassName());
        // The board reads the scores kept by the leaderboard manager for this run, so it shows
        // both submits whichever of the two submit intents was taken.
        LeaderboardsScreenActivity board =
                Robolectric.buildActivity(LeaderboardsScreenActivity.class, intent).setup().get();
        ViewGroup content = board.findViewById(android.R.id.content);
        assertEquals("1.  987\n2.  321\n", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void playAgainStartsARoundAndClosesTheScreen() {
        GameOverActivity screen = gameOver(10f);
        screen.findViewById(R.id.play_again).performClick();

        assertEquals(GameActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // isFinishing is true only once finish() has been called, so play again must close the
        // screen as well as start the round.
        assertTrue(screen.isFinishing());
    }
}
