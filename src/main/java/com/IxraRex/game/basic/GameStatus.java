/*
 * Three game phases, from start to end, tagged with codes 1 to 3.
 */
package com.IxraRex.game.basic;

public enum GameStatus {
    GameStart(1), GameOngoing(2), GameEnd(3);

    private int value;

    GameStatus(int value) {
        this.value = value;
    }
}
