/*
 * Plays the game's sound through one shared instance: a SoundPool of up to eight streams holds
 * three short effects, and a looping MediaPlayer holds the background track from the asset
 * background.mp3. Both are loaded when the first getInstance call builds the instance. Later calls
 * return that same instance and ignore their context.
 */
package com.IxraRex.game.Defense2;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.IxraRex.game.basic.sound.SoundManager;

import java.io.IOException;

public class AudioPlayer implements SoundManager {

	private MediaPlayer bgmPlayer;
    protected SoundPool soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);

    private float volume;

    private static AudioPlayer instance = null;

    private AudioPlayer(Context context) {

    	int id;
    	// Each load returns the id that playSoundEffect passes to play. Every Type must get its
    	// id here before it is played.
    	id = soundPool.load(context, R.raw.btn, 1);
        Type.BtnClick.setSoundId(id);

        id = soundPool.load(context, R.raw.bang, 2);
        Type.Bang.setSoundId(id);

        id = soundPool.load(context, R.raw.drop, 3);
        Type.Drop.setSoundId(id);

        volume = 1;

        Context aplctx = context.getApplicationContext();
        // The descriptor is closed when the block ends, after prepare. On IOException the trace is
        // printed and the track may be left unprepared.
        try (AssetFileDescriptor fd = aplctx.getAssets().openFd("background.mp3")) {
            bgmPlayer = new MediaPlayer();
            bgmPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            bgmPlayer.setLooping(true);
            bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            bgmPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static AudioPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a player.
                if (instance == null) {
                    instance = new AudioPlayer(context);
                }
            }
        }

        return instance;
    }

	@Override
	public final void playBackground() {
    	try{
	        if (!bgmPlayer.isPlaying()){
	        	bgmPlayer.start();
	        }
    	}catch(IllegalStateException e){
    		// 원래 준비되서 시작해야하는데 준비되지 않은 상태에서 시작 시도시 예외 발생
    		e.printStackTrace();
    	}
	}

	@Override
	public final void playSoundEffect(Type effect) {
    	// Both channels use the volume field, 1, with priority 1, loop 0 so the effect plays once,
    	// and rate 1.0.
    	soundPool.play(effect.getSoundId(), volume, volume, 1, 0, 1.0f);
	}

	@Override
	public final void stopBackground() {
		if (bgmPlayer.isPlaying()){
			bgmPlayer.pause();
		}
	}

}
