package com.IxraRex.game.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class CustomizeFontMgr {
    /**
     * Shared by every paint and view. It is null until init runs, so setFont calls made
     * earlier set a null typeface.
     */
    private static Typeface typeface;

    public static void setFont(Paint p) {
        p.setTypeface(typeface);
    }

    public static void setFont(TextView tv) {
        tv.setTypeface(typeface);
    }

    public static void setFont(Activity activity) {
        setFont(activity.getWindow().getDecorView());
    }

    // viewTree 전체 폰트 설정
    public static void setFont(View view) {
        // Groups are walked depth-first, and only the TextViews inside them are changed.
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                setFont(vg.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        }
    }

    public static void init(Context context, String assetPath) {
        // Loads only once per process; later calls with a different asset path are ignored.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
        }
    }

}
