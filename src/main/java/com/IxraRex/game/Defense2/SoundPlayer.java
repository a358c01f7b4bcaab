package com.IxraRex.game.Defense2;

/**
 * Returned by SoundFactory, so callers never know which implementation they hold.
 */
public interface SoundPlayer {

    void startBackground();

    void playEffect(SoundEffect effect);

    void pauseBackground();
}
