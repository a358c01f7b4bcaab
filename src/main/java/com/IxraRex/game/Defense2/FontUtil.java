package com.IxraRex.game.Defense2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class FontUtil {
    /**
     * Shared by every paint and view. It is null until loadTypeface runs, so apply calls made
     * earlier set a null typeface.
     */
    private static Typeface typeface;

    public static void applyToPaint(Paint p) {
        p.setTypeface(typeface);
    }

    public static void applyToTextView(TextView tv) {
        tv.setTypeface(typeface);
    }

    // viewTree 전체 폰트 설정
    public static void applyToViewTree(View view) {
        // Groups are walked depth-first, and only the TextViews inside them are changed.
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                applyToViewTree(vg.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        }
    }

    public static void loadTypeface(Context context, String assetPath) {
        // Loads only once per process; later calls with a different asset path are ignored.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
        }
    }

}
