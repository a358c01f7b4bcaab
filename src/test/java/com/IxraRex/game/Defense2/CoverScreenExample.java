package com.IxraRex.game.Defense2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: the launcher creates the title screen under Robolectric, and this
 * prints what the screen shows. It does the host's part only (TestSupport tells the host's
 * MediaPlayer about the media) and checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CoverScreenExample {

    @Test
    public void start() {
        TestSupport.newProcess();
        Activity cover = Robolectric.buildActivity(CoverActivity.class).setup().get();
        System.out.println("== " + cover.getString(R.string.app_name) + ": title screen ==");
        print(cover.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof Button) {
            System.out.println("[button] " + ((Button) view).getText());
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("[text]   " + ((TextView) view).getText());
        } else if (view instanceof ImageView) {
            int icon = shadowOf(view.getBackground()).getCreatedFromResId();
            System.out.println("[button] " + view.getResources().getResourceEntryName(view.getId())
                    + " (" + view.getResources().getResourceEntryName(icon) + ")");
        }
    }
}
