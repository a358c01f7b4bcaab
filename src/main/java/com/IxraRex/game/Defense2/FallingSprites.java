/*
 * Runs the falling hazards and the player sprite in one layer. Each draw first eases the player
 * toward the touch point and publishes the result to the engine. It then walks six sprite slots,
 * and each slot does one of three things: falls and is tested against the player, bursts and costs
 * one HP on landing, or, in hit mode, bursts and is respawned with the rest. Per-slot timestamps
 * from engine.getElapsed() drive each phase.
 */
package com.IxraRex.game.Defense2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class FallingSprites implements GameLayer {

    private static final int[] frameIds = {R.drawable.bang1, R.drawable.bang2,
            R.drawable.bang3, R.drawable.bang4};

    private float deltaX;
    private float deltaY;

    private Bitmap[] frames = new Bitmap[frameIds.length];
    private Bitmap fallingBitmap;
    private Bitmap playerBitmap;

    // 낙하물 좌표
    float[] spriteX = {(int) (Math.random() * (320 - 118)),
            (int) (Math.random() * (320 - 118)), (int) (Math.random() * (320 - 118)),
            (int) (Math.random() * (320 - 118)), (int) (Math.random() * (320 - 118)),
            (int) (Math.random() * (320 - 118)), (int) (Math.random() * (320 - 118)),
            (int) (Math.random() * (320 - 118))
    };

    /**
     * Like the x starts (0 to 201), the heights are whole numbers, here -20 down to -279 or -479,
     * so the slots enter the screen at staggered times.
     */
    float[] spriteY = {-20 - (int) (Math.random() * (260)), -20 - (int) (Math.random() * (460)),
            -20 - (int) (Math.random() * (460)), -20 - (int) (Math.random() * (260)),
            -20 - (int) (Math.random() * (460)), -20 - (int) (Math.random() * (460)),
            -20 - (int) (Math.random() * (260))
    };

    // 플레이어 고유 좌표
    float playerX = 134;
    float playerY = 351 - 123;

    // 플레이어의 활동 범위를 제한하기 위해
    int minX = 0;
    int maxX = (320 - 77);
    int minY = 50;
    int maxY = (480 - 157);

    private Paint scorePaint;
    private Paint hpPaint;

    private Resources resources;
    private GameActivity activity;
    private GameEngine engine;

    public FallingSprites(Resources res, GameEngine gEngine, GameActivity actvt) {
        resources = res;
        activity = actvt;
        engine = gEngine;

        fallingBitmap = BitmapFactory.decodeResource(res, R.drawable.falling);
        playerBitmap = BitmapFactory.decodeResource(res, R.drawable.player);

        hpPaint = new Paint();
        hpPaint.setColor(res.getColor(R.color.text_color_for_crash));
        hpPaint.setTextSize(25);
        hpPaint.setAntiAlias(true);
        FontUtil.applyToPaint(hpPaint);

        // 점수 변경시 스프라이트의 위치를 그대로 가져와 인라인 표시
        scorePaint = new Paint();
        scorePaint.setColor(res.getColor(R.color.text_color_for_catch));
        scorePaint.setTextSize(25);
        scorePaint.setAntiAlias(true);
        FontUtil.applyToPaint(scorePaint);
    }

    /**
     * Each hit plays the drop effect through a new player from SoundFactory and adds scorePerHit,
     * 50, to the engine score.
     */
    private void onHit() {

        SoundPlayer player = SoundFactory.createSoundPlayer(activity);
        player.playEffect(SoundEffect.Drop);
        engine.addScore(scorePerHit);
    }

    @Override
    public final void draw(Canvas canvas) {

        if (!engine.isPressed()) {
            canvas.drawBitmap(playerBitmap, playerX, playerY, null);
        }

        // 터치시 캐릭터가 손을 따라 움직이는 화면 효과
        if (engine.isPressed()) {

            // 1. 손가락에 가장 가까운 지점을 얻어냄
            float tx = engine.getTouchX();
            // Only y is flipped, so dragging upward gives a larger ty. The next four lines reduce
            // to deltaX = (tx - 248) / 5 and deltaY = (ty - 69) / 5. For example, a touch at (298,
            // 380) gives ty 100, deltaX 10 and deltaY 6.2, which moves the player 10 right and 6.2
            // up.
            float ty = (480 - engine.getTouchY());
            float ax = 118 + 130;
            float ay = 12 + 57;

            deltaX = (tx - ax) / 5 + ax;
            deltaY = (ty - ay) / 5 + ay;
            deltaX -= ax;
            deltaY -= ay;

            // 플레이어의 좌표가 제한 범위 안쪽이라면 그냥 자연스럽게 이동
            if ((playerX + deltaX > minX && playerX + deltaX <= maxX) && (playerY - deltaY >= minY && playerY - deltaY <= maxY)) {
                playerX += deltaX;
                playerY -= deltaY;
                canvas.drawBitmap(playerBitmap, playerX, playerY, null);
            }
            // 가로축 이동만 제한 범위 안쪽이라면 가로로 이동하고 세로 경계에 그림
            else if (playerX + deltaX >= minX && playerX + deltaX <= maxX) {
                playerX += deltaX;
                if (playerY - deltaY <= minY) {
                    canvas.drawBitmap(playerBitmap, playerX, minY, null);
                } else {
                    canvas.drawBitmap(playerBitmap, playerX, maxY, null);
                }
            }
            // 세로축 이동만 제한 범위 안쪽이라면 세로로 이동하고 가로 경계에 그림
            else if (playerY - deltaY >= minY && playerY - deltaY <= maxY) {
                playerY -= deltaY;
                if (playerX + deltaX <= minX) {
                    canvas.drawBitmap(playerBitmap, minX, playerY, null);
                } else {
                    canvas.drawBitmap(playerBitmap, maxX, playerY, null);
                }
            } else {
                canvas.drawBitmap(playerBitmap, playerX, playerY, null);
            }
        }

        // Published every frame so that SlowSprites, drawn later in the same engine pass, tests
        // its pickup against this frame's position.
        engine.setPlayerX(playerX);
        engine.setPlayerY(playerY);

        for (int i = 0; i < 6; i++) {

            // A slot whose last falling time is within 200 ms draws a burst frame. The first slot
            // past that window respawns every slot, plays the bang, adds 200 and leaves hit mode.
            if (engine.isHitMode()) {

            	// 2. 추락 애니메이션 지속시간을 비교하여 사라지는 애니메이션 작동
            	if (engine.getElapsed() - missTime[i] <= 200){
            		canvas.drawBitmap(BitmapCache.loadBitmapFrame(resources, frames, frameIds, engine.getFrameCount()), spriteX[i] - 40, spriteY[i] - 23, null);
            	}
            	// 3. 추락 애니메이션이 종료되면 스프라이트 재생성
            	else{
            		// 바깥 반복 변수를 그대로 쓰므로 재생성 후 바깥 반복도 끝남
            		for (i = 0; i < 6; i++) {
            			spriteY[i] = -20 - (int) (Math.random() * (460));
            			spriteX[i] = (int) (Math.random() * (320 - 118));
            			missed[i] = false;
            		}

            		SoundPlayer player = SoundFactory.createSoundPlayer(activity);
                    player.playEffect(SoundEffect.Bang);

                    engine.addScore(200);
                    engine.setHitMode(false);
            	}
                continue;
            }

            // 히트판정 : 원형 충돌 여부 판단 코드
            float px = playerX;
            float py = playerY;
            float sprX = spriteX[i];
            float sprY = spriteY[i];
            boolean miss = missed[i];

            // 1. 히트 체크
            if ((py + 7 >= sprY + 3 && py + 7 <= sprY + 43) && !miss) {

            	// Player wholly left of the centre: a hit if (px + 78, py + 7) or (px + 78, py +
            	// 15) lies within 20 of (sprX + 22, sprY + 22). Example: sprX 100, sprY 200, px 40
            	// and py 215 put the first point 4 left of the centre at the same height, so it
            	// hits.
            	if ((px + 1 <= sprX + 22 && px + 78 <= sprX + 22)
            			&& (Math.pow(px + 78 - (sprX + 22), 2) + Math.pow(py + 7 - (sprY + 22), 2) <= Math.pow(20, 2)
            					|| Math.pow(px + 78 - (sprX + 22), 2) + Math.pow(py + 15 - (sprY + 22), 2) <= Math.pow(20, 2))) {

            		onHit();
            		// The catch spot and time are kept so the "+ 50" label stays there for a
            		// second after the sprite respawns.
            		hitTime[i] = engine.getElapsed();
                    hitX[i] = spriteX[i];
                    hitY[i] = spriteY[i];

            		spriteY[i] = -20 - (int) (Math.random() * (460));
            		spriteX[i] = (int) (Math.random() * (320 - 118));
            	}

            	else if ((px + 1 <= sprX + 22 && px + 78 >= sprX + 22)){
            		onHit();
            		hitTime[i] = engine.getElapsed();
                    hitX[i] = spriteX[i];
                    hitY[i] = spriteY[i];

            		spriteY[i] = -20 - (int) (Math.random() * (460));
            		spriteX[i] = (int) (Math.random() * (320 - 118));
            	}

            	else if ((px + 1 >= sprX + 22 && px + 78 >= sprX + 22)
            			&& (Math.pow(px + 1 - (sprX + 22), 2) + Math.pow(py + 7 - (sprY + 22), 2) <= Math.pow(20, 2)
            					|| Math.pow(px + 1 - (sprX + 22), 2) + Math.pow(py + 15 - (sprY + 22), 2) <= Math.pow(20, 2))) {

            		onHit();
            		hitTime[i] = engine.getElapsed();
                    hitX[i] = spriteX[i];
                    hitY[i] = spriteY[i];

            		spriteY[i] = -20 - (int) (Math.random() * (460));
            		spriteX[i] = (int) (Math.random() * (320 - 118));
            	}
            }

            // 캐릭터와 낙하물이 부딪치면 잠시 노출되는 문구
            if (engine.getElapsed() - hitTime[i] <= 1000) {
                canvas.drawText("+ 50", hitX[i], hitY[i], scorePaint);
            }

            // 2. 지면에 도달하지 않았다면 낙하하는 애니메이션 실행
            if (spriteY[i] < 480 - 20 - 157) {
            	missTime[i] = engine.getElapsed();
                canvas.drawBitmap(fallingBitmap, spriteX[i], spriteY[i] += engine.getFallSpeed(), null);
            }
            // 3. 지면에 도달했지만 낙하 애니메이션 지속시간 안쪽이라면 추락하는 애니메이션 작동
            else if (engine.getElapsed() - missTime[i] <= 500) {
            	missed[i] = true;
            	if (engine.getElapsed() - missTime[i] <= 200){
            		canvas.drawBitmap(BitmapCache.loadBitmapFrame(resources, frames, frameIds, engine.getFrameCount()), spriteX[i] - 40, spriteY[i] - 23, null);
            	}
                // 낙하물이 지면에 부딪치면 잠시 노출되는 문구
                canvas.drawText("HP -1 ", spriteX[i], spriteY[i], hpPaint);
            }
            // 4. 추락 애니메이션이 종료되면 스프라이트 재생성
            else {
            	missed[i] = false;
                SoundPlayer player = SoundFactory.createSoundPlayer(activity);
                player.playEffect(SoundEffect.Bang);

                spriteY[i] = -20 - (int) (Math.random() * (460));
                spriteX[i] = (int) (Math.random() * (320 - 118));
                engine.takeDamage();
            }
        }
    }

    private int scorePerHit = 50;

    /**
     * These are per-slot arrays indexed like spriteX. missTime holds the last elapsed time at
     * which the slot was still falling.
     */
    private float[] missTime = new float[7];
    private float[] hitTime = new float[7];
    private boolean[] missed = new boolean[7];

    private float[] hitX =
            new float[]{-11111f, -11111f, -11111f, -11111f, -11111f, -11111f, -11111f};
    private float[] hitY =
            new float[]{-11111f, -11111f, -11111f, -11111f, -11111f, -11111f, -11111f};
}
