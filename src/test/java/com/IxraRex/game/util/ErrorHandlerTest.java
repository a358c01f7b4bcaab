/*
 * Tests the crash reporter. A recording default handler is installed first; then the title screen
 * and a second direct register call install ErrorHandler, which must pass errors on to that
 * earlier handler. An exception thrown on a new thread must start exactly one mail intent and
 * reach the earlier handler once. newProcess resets the installed flag and the host's handler, so
 * each test begins with no reporter in place.
 */
package com.IxraRex.game.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.IxraRex.game.Defense2.CoverActivity;
import com.IxraRex.game.Defense2.R;
import com.IxraRex.game.Defense2.TestSupport;
import com.IxraRex.game.Defense2.global.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    @Before
    public void setUp() {
        TestSupport.newProcess();
    }

    @Test
    public void anUncaughtExceptionIsMailedOnceAndThenReachesTheEarlierHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Throwable> earlier = new ArrayList<Throwable>();
        // This must be set before the reporter registers, so that the reporter takes it as the
        // earlier handler to pass errors on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> earlier.add(error));
        // the title screen registers the reporter; a second register changes nothing
        Robolectric.buildActivity(CoverActivity.class).setup();
        ErrorHandler.register(app);

        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        thread.start();
        // join waits until the thread has died and its uncaught handler has run, so the intents
        // and the list are complete when checked.
        thread.join();

        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {Constants.TS_EMAIL}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(app.getString(R.string.crash_report_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("IllegalStateException: boom"));
        // A send intent started from the application context, not an activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((mail.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // No second intent is queued, so the double register did not mail the crash twice.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, earlier.size());
        assertEquals("boom", earlier.get(0).getMessage());
    }
}
