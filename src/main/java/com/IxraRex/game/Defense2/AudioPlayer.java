package com.IxraRex.game.Defense2;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

/**
 * One instance per process, reached through getInstance. It holds the looping background track and
 * the three effects.
 */
public class AudioPlayer implements SoundPlayer {

	private MediaPlayer bgmPlayer;
    /**
     * Up to 8 effects can play at once on the music stream.
     */
    protected SoundPool soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);

    private float volume;

    private static AudioPlayer instance = null;

    private AudioPlayer(Context context) {

    	int id;
    	// Each load returns the id that playEffect passes to play. Every SoundEffect must get its
    	// id here before it is played.
    	id = soundPool.load(context, R.raw.btn, 1);
        SoundEffect.BtnClick.setSoundId(id);

        id = soundPool.load(context, R.raw.bang, 2);
        SoundEffect.Bang.setSoundId(id);

        id = soundPool.load(context, R.raw.drop, 3);
        SoundEffect.Drop.setSoundId(id);

        volume = 1;

        Context aplctx = context.getApplicationContext();
        try {
        	AssetFileDescriptor fd = aplctx.getAssets().openFd("background.mp3");
            bgmPlayer = new MediaPlayer();
            bgmPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            bgmPlayer.setLooping(true);
            bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // On IOException the trace is only logged, and construction still completes.
            bgmPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the first call; later calls ignore their context argument.
     */
    public static AudioPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer(context);
                }
            }
        }

        return instance;
    }

	@Override
	public final void startBackground() {
    	try{
	        // Calling this while the track is already playing does nothing.
	        if (!bgmPlayer.isPlaying()){
	        	bgmPlayer.start();
	        }
    	}catch(IllegalStateException e){
    		// 원래 준비되서 시작해야하는데 준비되지 않은 상태에서 시작 시도시 예외 발생
    		e.printStackTrace();
    	}
	}

	@Override
	public final void playEffect(SoundEffect effect) {
    	// Same volume on both channels, priority 1, no loop, normal rate.
    	soundPool.play(effect.getSoundId(), volume, volume, 1, 0, 1.0f);
	}

	@Override
	public final void pauseBackground() {
		if (bgmPlayer.isPlaying()){
			bgmPlayer.pause();
		}
	}

}
