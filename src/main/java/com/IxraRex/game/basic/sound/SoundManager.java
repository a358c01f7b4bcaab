package com.IxraRex.game.basic.sound;

/**
 * Returned by SoundManagerFactory, so callers never know which implementation they hold.
 */
public interface SoundManager {

    enum Type {
        BtnClick,
        Bang,
        Drop;

        /**
         * Stays 0 until AudioPlayer's constructor assigns the pool id. Each constant is a single
         * shared instance, so the id is shared too.
         */
        private int soundId;

        public int getSoundId() {
            return soundId;
        }

        public void setSoundId(int soundId) {
            this.soundId = soundId;
        }
    }

    void playBackground();

    void playSoundEffect(Type effect);

    void stopBackground();
}
