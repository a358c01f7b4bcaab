package com.IxraRex.game.basic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public final class BitmapRes {

    /**
     * Keyed by resource id. Entries are never removed, so each decoded bitmap is kept for the rest
     * of the process.
     */
    private static HashMap bitmapCache = new HashMap();

	public static Bitmap load(Resources res, int resId) {

    	Bitmap bitmap = (Bitmap)bitmapCache.get(resId);
    	if (bitmap == null) {
    		bitmap = BitmapFactory.decodeResource(res, resId);
            bitmapCache.put(resId, bitmap);
    	}

    	return bitmap;
    }
    
    // 애니메이션 프레임을 순환하며 필요할 때 로딩
    public static Bitmap getBitmap(Resources res, Bitmap[] arr, int[] resId, int frameCount, boolean loop) {
    	// The frame index wraps around: a frame count of 9 with 4 frames picks index 1. frameCount
    	// must not be negative. Frames always loop, whatever loop says.
    	int idx = frameCount % arr.length;
    	Bitmap bitmap = arr[idx];

    	if (bitmap == null) {
    		bitmap = load(res, resId[idx]);
    		arr[idx] = bitmap;
    	}

    	return bitmap;
    }
    
}
