package com.IxraRex.game.Defense2;

public enum SoundEffect {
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
