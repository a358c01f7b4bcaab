package com.IxraRex.game.basic.sound;

/**
 * The silent player that SoundManagerFactory hands out while music is off.
 */
final class NoOpSoundController implements SoundManager {

    @Override
    public void playBackground() {
    }

    @Override
    public void playSoundEffect(Type effect) {
    }

    @Override
    public void stopBackground() {
    }
}
