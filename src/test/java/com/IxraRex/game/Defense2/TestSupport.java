package com.IxraRex.game.Defense2;

import com.IxraRex.game.Defense2.global.CCPrefs;
import com.IxraRex.game.Defense2.global.Constants;
import com.IxraRex.game.Defense2.global.GlobalSession;
import com.IxraRex.game.util.ErrorHandler;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The host's part for the tests: Robolectric's MediaPlayer is told about the media, and the
 * statics that the program keeps for its process start over, as in a new process.
 */
public final class TestSupport {
    private static final Thread.UncaughtExceptionHandler HOST_HANDLER =
            Thread.getDefaultUncaughtExceptionHandler();

    public static void newProcess() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Thread.setDefaultUncaughtExceptionHandler(HOST_HANDLER);
        set(GlobalSession.class, "_isInit", new AtomicBoolean(false));
        set(GlobalSession.class, "_dailyRecord", CCPrefs.WORST_RECORD);
        set(GlobalSession.class, "_recordDay", "");
        set(CCPrefs.class, "_preferences", null);
        set(AudioPlayer.class, "instance", null);
        set(ErrorHandler.class, "installed", false);
        Constants.ISAD = false;
    }

    /** Reads a field that the program keeps to itself; a Class reads a static one. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        try {
            return (T) field(owner, name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Object owner, String name, Object value) {
        try {
            field(owner, name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        while (true) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
                if (type == null) {
                    throw e;
                }
            }
        }
    }
}
