package com.IxraRex.game.Defense2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.IxraRex.game.Defense2.gameover.GameOverActivity;

final class ResultHandler extends Handler {

    final GameActivity activity;

    ResultHandler(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public void handleMessage(Message resultMessage) {

        switch (resultMessage.what) {

            // 게임 종료 메시지
            case R.id.msg_game_over:
                Intent intent = new Intent(activity, GameOverActivity.class);
                // The score is read before pausing and passed as a float extra under "score".
                intent.putExtra("score", activity._game.getScore());
                activity._game.pause();
                // _soundMng is the static player on GameActivity; the background track stops before
                // the result screen starts.
                GameActivity._soundMng.stopBackground();
                activity.startActivity(intent);
                activity._game.setgameend(false);

                // The end flag is cleared after the result screen is started, and then this activity
                // finishes.
                activity.finish();
                break;

            default:
                break;
        }
    }
}
