/*
 * Robolectric tests of the title screen, each building a fresh CoverActivity after
 * TestSupport.newProcess. They check the button texts and shared font, the music toggle's stored
 * setting and icon, which effects reach the AudioPlayer pool, and which activity each button
 * starts.
 */
package com.IxraRex.game.Defense2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.IxraRex.game.Defense2.global.Constants;
import com.IxraRex.game.basic.DataPreferences;
import com.IxraRex.game.util.CustomizeFontMgr;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class CoverScreenTest {
    /**
     * The Robolectric application, used to store the music setting, to reach the AudioPlayer
     * singleton and to read the activities started.
     */
    private Application app;

    @Before
    public void setUp() {
        TestSupport.newProcess();
        app = RuntimeEnvironment.getApplication();
    }

    private CoverActivity cover() {
        // setup drives the activity through create, start and resume, so its views and click
        // listeners exist once it is returned.
        return Robolectric.buildActivity(CoverActivity.class).setup().get();
    }

    private int musicIcon(CoverActivity cover) {
        // The music button shows its state only through its background drawable, so the shadow's
        // creating resource id tells which icon is set.
        return shadowOf(cover.findViewById(R.id.music).getBackground()).getCreatedFromResId();
    }

    private String text(CoverActivity cover, int id) {
        // Buttons pass through this cast as well, since Button extends TextView.
        return ((TextView) cover.findViewById(id)).getText().toString();
    }

    @Test
    public void showsItsButtonsAndTheStoredMusicSetting() {
        // The setting is stored before the screen is built, so the music_off icon checked below
        // must come from what the screen reads at creation.
        DataPreferences.setMusicControl(app, false);
        CoverActivity cover = cover();

        assertEquals("Start", text(cover, R.id.start_game));
        assertEquals("More", text(cover, R.id.cover_more));
        assertEquals("Leaderboard", text(cover, R.id.Scoreloop));
        // every text of the screen is in the game's font
        Typeface font = TestSupport.get(CustomizeFontMgr.class, "typeface");
        assertNotNull(font);
        assertSame(font, ((Button) cover.findViewById(R.id.start_game)).getTypeface());
        assertEquals("", text(cover, R.id.best));
        assertEquals(R.drawable.music_off, musicIcon(cover));
    }

    @Test
    public void musicButtonFlipsTheSettingAndIconAndClicksOnlyWhenMusicEndsOn() {
        CoverActivity cover = cover();
        // No setting is stored in this test, so DataPreferences' default of on applies.
        assertEquals(R.drawable.music_on, musicIcon(cover));
        // The pool is taken from the singleton that SoundManagerFactory hands out while music is
        // on, so any click effect played through the factory shows up in this shadow.
        ShadowSoundPool pool = shadowOf(AudioPlayer.getInstance(app).soundPool);

        cover.findViewById(R.id.music).performClick();
        assertFalse(DataPreferences.getMusicControl(app));
        assertEquals(R.drawable.music_off, musicIcon(cover));
        // This click ends with music off, so its effect goes to the silent player and the pool
        // stays untouched.
        assertFalse(pool.wasResourcePlayed(R.raw.btn));

        cover.findViewById(R.id.music).performClick();
        assertTrue(DataPreferences.getMusicControl(app));
        assertEquals(R.drawable.music_on, musicIcon(cover));
        // The second click ends with music on, so this time the btn sound reaches the pool.
        assertTrue(pool.wasResourcePlayed(R.raw.btn));
    }

    @Test
    public void startClicksWithMusicOnAndOpensARound() {
        CoverActivity cover = cover();
        cover.findViewById(R.id.start_game).performClick();

        assertTrue(shadowOf(AudioPlayer.getInstance(app).soundPool).wasResourcePlayed(R.raw.btn));
        // getNextStartedActivity returns the latest intent started through the application, so
        // this names the screen Start opened.
        assertEquals(GameActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withMusicOffNoEffectPlays() {
        // The singleton is fetched before music is turned off, since the factory stops returning
        // it once the setting is off.
        ShadowSoundPool pool = shadowOf(AudioPlayer.getInstance(app).soundPool);
        DataPreferences.setMusicControl(app, false);
        CoverActivity cover = cover();
        cover.findViewById(R.id.start_game).performClick();

        // Start still opens the round with music off; only the sound is left out.
        assertFalse(pool.wasResourcePlayed(R.raw.btn));
        assertEquals(GameActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leaderboardButtonOpensTheLeaderboard() {
        cover().findViewById(R.id.Scoreloop).performClick();

        // The leaderboard is shown by the library's own activity, not by one of the game's.
        assertEquals(LeaderboardsScreenActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreOpensTheGamesPageUnderTheAdBanner() {
        // The flag is a shared static, set here so the check at the end shows that building
        // MoreActivity clears it.
        Constants.ISAD = true;
        cover().findViewById(R.id.cover_more).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), intent.getComponent().getClassName());

        // The intent CoverActivity started is passed on, so MoreActivity is built with what it was
        // sent.
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();

        WebView web = more.findViewById(R.id.WebView);
        assertEquals("http://games.example/", shadowOf(web).getLastLoadedUrl());
        assertFalse(Constants.ISAD);
    }
}
