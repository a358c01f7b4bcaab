/*
 * Tests the stored settings and records in CCPrefs and GlobalSession, and the signature hash
 * helper. Defaults are read before anything is written, then each setter is checked by reading its
 * value back. The daily-record test calls newProcess partway through to act as a restart, so the
 * value the title screen loads must come from storage, not from the session statics. The signature
 * test swaps the package's certificates through Robolectric's package manager shadow.
 */
package com.IxraRex.game.Defense2.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

import com.IxraRex.game.Defense2.CoverActivity;
import com.IxraRex.game.Defense2.SignatureHelper;
import com.IxraRex.game.Defense2.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.newProcess();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void settingsHaveTheirDefaultsUntilStored() {
        assertTrue(CCPrefs.isSoundEnabled(app));
        assertFalse(CCPrefs.isSensorEnabled(app));
        assertTrue(CCPrefs.isGameSpeedNormal(app));
        assertNull(CCPrefs.getSN(app));
        assertEquals(CCPrefs.WORST_RECORD, CCPrefs.getAllTimeHistory(app));

        CCPrefs.enableSound(app, false);
        CCPrefs.enableSensor(app, true);
        CCPrefs.setGameSpeed(app, false);
        CCPrefs.saveSN(app, "SN-1");
        CCPrefs.setAllTimeHistory(app, 42);
        assertFalse(CCPrefs.isSoundEnabled(app));
        assertTrue(CCPrefs.isSensorEnabled(app));
        assertFalse(CCPrefs.isGameSpeedNormal(app));
        assertEquals("SN-1", CCPrefs.getSN(app));
        assertEquals(42, CCPrefs.getAllTimeHistory(app));
    }

    @Test
    public void onlyTodaysDailyRecordIsLoadedAtStart() {
        // The day stored here is expected not to match today's, so loading at start must leave the
        // record at WORST_RECORD.
        CCPrefs.setDailyHistory(app, 700, "19991");
        Robolectric.buildActivity(CoverActivity.class).setup();
        assertEquals(CCPrefs.WORST_RECORD, GlobalSession.getDailyRecord());

        // setDailyRecord stores 800 under today's day; newProcess then wipes the statics, so the
        // 800 the title screen loads can only come from storage.
        GlobalSession.setDailyRecord(app, 800);
        TestSupport.newProcess();
        Robolectric.buildActivity(CoverActivity.class).setup();
        assertEquals(800, GlobalSession.getDailyRecord());
    }

    @Test
    public void theSignatureHashIsTheMd5OfTheFirstCertificateOrEmpty() {
        // Two certificates are given, but only the first, "abc", should reach the hash.
        Signature[] signatures = {new Signature("abc".getBytes()), new Signature("xyz".getBytes())};
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                signatures;
        // The expected value is the lowercase hex MD5 of the bytes "abc"; a hash of "xyz" or of
        // both would differ.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignatureHelper.getSignatureHash(app));

        // With no certificates at all the helper must give an empty string rather than throw.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[0];
        assertEquals("", SignatureHelper.getSignatureHash(app));
    }
}
