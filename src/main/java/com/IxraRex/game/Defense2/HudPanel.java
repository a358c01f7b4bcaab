package com.IxraRex.game.Defense2;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.text.DecimalFormat;

// 게임 기본 정보 출력 HUD ( Head up display ) 모듈
public final class HudPanel implements GameLayer {

    private GameEngine engine;
    private Paint textPaint;
    private float elapsedSeconds = 0f;
    private String label;

    /**
     * At least one integer digit and exactly three decimals: 12.5 becomes 12.500.
     */
    DecimalFormat timeFormat = new DecimalFormat("###0.000");

    public HudPanel(Resources res, GameEngine gEngine) {
        
        engine = gEngine;

        label = res.getString(R.string.Score_text_color);

        textPaint = new Paint();
        textPaint.setColor(res.getColor(R.color.text_color_for_stat));
        textPaint.setTextSize(25);
        textPaint.setAntiAlias(true);
        FontUtil.applyToPaint(textPaint);
    }

    @Override
    public final void draw(Canvas canvas) {

        float indent = 14;
        float baseline = 408;
        float spacing = 35;

        // While the game has ended, the stored elapsed seconds and the score stay frozen.
        if (!engine.isEnded()) {
            // Milliseconds to seconds: 12345 becomes 12.345.
            elapsedSeconds = (float) (engine.getElapsed() / 1000.0);
            engine.setElapsedTime(elapsedSeconds);
            // The score rises by 0.1 on every frame drawn until then, so 10 frames add one point.
            engine.addScore(0.1f);
        }

        canvas.drawText(label + " : " + (int) engine.getScore(), indent, baseline, textPaint);
        // baseline is advanced in place, so the HP line sits one spacing lower, at 443.
        canvas.drawText("HP : ", indent, baseline += spacing, textPaint);
    }

}
