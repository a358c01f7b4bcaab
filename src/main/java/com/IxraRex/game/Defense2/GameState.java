package com.IxraRex.game.Defense2;

public enum GameState {
    GameStart(1), GameOngoing(2), GameEnd(3);

    /**
     * Numbers the states 1 to 3 in declaration order.
     */
    private int value;

    GameState(int value) {
        this.value = value;
    }
}
