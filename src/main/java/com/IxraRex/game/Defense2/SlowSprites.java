/*
 * Runs the single slow pickup, which falls from far above. Catching it calls markBoostStart, which
 * resets the engine's fall speed to its base for ten seconds, plays the drop effect and shows a
 * Slow label for a second where the player stood. A pickup that lands bursts for 200 ms and then
 * respawns. In hit mode it bursts and, if it is already on screen, is moved far up. Collision uses
 * the player position that FallingSprites published earlier in the same frame.
 */
package com.IxraRex.game.Defense2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class SlowSprites implements GameLayer {

	private static final int[] frameIds = {R.drawable.slow_bang1, R.drawable.slow_bang2,
        R.drawable.slow_bang3, R.drawable.slow_bang4};

	private Bitmap slowBitmap;
	private Bitmap[] frames = new Bitmap[frameIds.length];

	private int spriteX = (int) (Math.random() * (320 - 118));
	/**
	 * The first drop starts up to about 10000 above the top, and this layer is not drawn during
	 * the first 20 s, so the pickup appears late.
	 */
	private int spriteY = (int) (-40 - Math.random() * 10000);

	private float catchTime = 0;
	private float bottomTime = 0;
	private boolean missed = false;

	// Slow 라벨의 좌표값
	private float textX = 0;
	private float textY = 0;

	private Resources resources;
	private GameActivity activity;
	private GameEngine engine;
	private Paint slowPaint;

	public SlowSprites(Resources res, GameEngine gEngine, GameActivity actvt) {
		resources = res;
		engine = gEngine;
		activity = actvt;

		slowPaint = new Paint();
		slowPaint.setColor(res.getColor(R.color.text_color_for_slow));
		slowPaint.setTextSize(25);
		slowPaint.setAntiAlias(true);
		FontUtil.applyToPaint(slowPaint);

		slowBitmap = BitmapFactory.decodeResource(res, R.drawable.slow);
	}

	private void resetPosition() {
		// A caught pickup always restarts from -6020. At the base speed of 3 per frame it needs
		// about (6020 + 303) / 3 ≈ 2108 frames to reach the ground.
		spriteY = -6020;
		spriteX = (int) (Math.random() * (320 - 118));
	}

	@Override
	public void draw(Canvas canvas)
	{
		// bottomTime stops updating in hit mode, so the burst lasts about 200 ms from when hit
		// mode began. The bang then restarts it, so it sounds once per 200 ms.
		if (engine.isHitMode()){

			// 1. 애니메이션 지속시간을 비교하여 사라지는 애니메이션 작동
        	if (engine.getElapsed() - bottomTime <= 200){
        		canvas.drawBitmap(BitmapCache.loadBitmapFrame(resources, frames, frameIds, engine.getFrameCount()), spriteX - 40, spriteY - 23, null);
        	}
        	// 2. 애니메이션이 종료되면 스프라이트 재생성
        	else{

        		SoundPlayer player = SoundFactory.createSoundPlayer(activity);
        		player.playEffect(SoundEffect.Bang);
        		bottomTime = engine.getElapsed();

        		// Only a pickup already below -20, near or on screen, is sent back up. One still
        		// far above keeps its place.
        		if (spriteY > -20){
        			spriteY = -1000 - (int) (Math.random() * (8000));
        			spriteX = (int) (Math.random() * (320 - 118));
        			missed = false;
        		}
        	}
		}
		else{

			// 2. 아이템 획득시 일정 시간 동안 스쳐지나가는 글씨
            if (engine.getElapsed() - catchTime <= 1000) {
                canvas.drawText("Slow", textX, textY, slowPaint);
            }

			// 3. 지면 추락 애니메이션 중이 아니라면 충돌 체크로 넘어감
			if (!missed){

			    // 1. 히트 체크
			    float px = engine.getPlayerX();
			    float py = engine.getPlayerY();
			    float sprX = spriteX;
			    float sprY = spriteY;

            	// This is the same band and three-way centre test as in FallingSprites, and all
            	// three branches take the same catch steps.
            	if ((py + 7 >= sprY + 3 && py + 7 <= sprY + 43)){

            		if ((px + 1 <= sprX + 22 && px + 78 <= sprX + 22)
	            			&& (Math.pow(px + 78 - (sprX + 22), 2) + Math.pow(py + 7 - (sprY + 22), 2) <= Math.pow(20, 2)
	            					|| Math.pow(px + 78 - (sprX + 22), 2) + Math.pow(py + 15 - (sprY + 22), 2) <= Math.pow(20, 2))) {

            			// The catch time and label spot are taken before resetPosition moves the
            			// sprite away.
            			catchTime = engine.getElapsed();

            			SoundPlayer player = SoundFactory.createSoundPlayer(activity);
                        player.playEffect(SoundEffect.Drop);
	                    engine.markBoostStart();

	            		// 캐릭터 현재 위치에 글씨 생성
	            		textX = px;
	            		textY = py;

	            		resetPosition();
	            	}

	            	else if ((px + 1 <= sprX + 22 && px + 78 >= sprX + 22)){

	            		catchTime = engine.getElapsed();

		        		SoundPlayer player = SoundFactory.createSoundPlayer(activity);
	                    player.playEffect(SoundEffect.Drop);
	                    engine.markBoostStart();

		        		// 캐릭터 현재 위치에 글씨 생성
	            		textX = px;
	            		textY = py;

	            		resetPosition();
	            	}

	            	else if ((px + 1 >= sprX + 22 && px + 78 >= sprX + 22)
	            			&& (Math.pow(px + 1 - (sprX + 22), 2) + Math.pow(py + 7 - (sprY + 22), 2) <= Math.pow(20, 2)
	            					|| Math.pow(px + 1 - (sprX + 22), 2) + Math.pow(py + 15 - (sprY + 22), 2) <= Math.pow(20, 2))){

	            		catchTime = engine.getElapsed();

		        		SoundPlayer player = SoundFactory.createSoundPlayer(activity);
	                    player.playEffect(SoundEffect.Drop);
	                    engine.markBoostStart();

		        		// 캐릭터 현재 위치에 글씨 생성
	            		textX = px;
	            		textY = py;

	            		resetPosition();
	            	}
            	}

	            // 3. 지면에 도달하지 않았다면 낙하하는 애니메이션 실행
	            if (spriteY < 480 - 20 - 157) {
                	bottomTime = engine.getElapsed();
                    canvas.drawBitmap(slowBitmap, spriteX, spriteY += engine.getFallSpeed(), null);
	            }
            	// 4. 지면에 도달했지만 낙하 애니메이션 지속시간 안쪽이라면 추락하는 애니메이션 작동
        		else if (engine.getElapsed() - bottomTime <= 200){
        			missed = true;
            		canvas.drawBitmap(BitmapCache.loadBitmapFrame(resources, frames, frameIds, engine.getFrameCount()), spriteX - 40, spriteY - 23, null);
            	}
        		// 5. 추락 애니메이션이 종료되면 스프라이트 재생성
            	else{

	                // After a missed pickup lands, it respawns between -5000 and -5999.
	                spriteY = -5000 - (int) (Math.random() * (1000));
	                spriteX = (int) (Math.random() * (320 - 118));

            		SoundPlayer player = SoundFactory.createSoundPlayer(activity);
            		player.playEffect(SoundEffect.Drop);

	                missed = false;
            	}
			}
		}
	}
}
