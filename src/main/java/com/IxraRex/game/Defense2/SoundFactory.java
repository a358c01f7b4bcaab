package com.IxraRex.game.Defense2;

import android.content.Context;

public final class SoundFactory {

    public static SoundPlayer createSoundPlayer(Context context) {
        // Shares the AudioPlayer singleton when music is enabled; otherwise builds a new
        // NoOpSoundController on every call.
        return MusicSettings.isMusicEnabled(context) ? AudioPlayer.getInstance(context) : new NoOpSoundController();
    }
}
