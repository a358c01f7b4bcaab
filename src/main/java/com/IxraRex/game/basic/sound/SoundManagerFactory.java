/*
 * Reads the music setting on each call: on gives AudioPlayer's instance, off a new silent player.
 */
package com.IxraRex.game.basic.sound;

import android.content.Context;

import com.IxraRex.game.Defense2.AudioPlayer;
import com.IxraRex.game.basic.DataPreferences;

public final class SoundManagerFactory {

    public static SoundManager getInstance(Context context) {
        return DataPreferences.getMusicControl(context) ? AudioPlayer.getInstance(context) : new NoOpSoundController();
    }
}
