package com.ralrizo.elock.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.ralrizo.elock.R;

/**
 * Shows the result of a remote unlock on a TextView for a while, then hides the TextView again.
 */
public class AnimationUtils {

    private static final long FADE_IN_TIME = 300;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 显示开锁成功
     *
     * @param textView the result text
     * @param time     how long the result stays, in milliseconds
     */
    public static void showSuccessAnimation(TextView textView, int time) {
        showAnimation(textView, R.string.util_unlock_success, R.color.color_green, time);
    }

    /**
     * 显示开锁失败
     *
     * @param textView the result text
     * @param time     how long the result stays, in milliseconds
     */
    public static void showFailAnimation(TextView textView, int time) {
        showAnimation(textView, R.string.util_unlock_fail, R.color.color_red, time);
    }

    /**
     * Drops the pending hiding (the screen is going away).
     */
    public static void removeHandler() {
        handler.removeCallbacksAndMessages(null);
    }

    private static void showAnimation(final TextView textView, int textId, int colorId, int time) {
        // A result shown before is replaced, and the new one gets its full time.
        handler.removeCallbacksAndMessages(null);
        textView.setText(ValuesUtils.getString(textId));
        textView.setTextColor(ValuesUtils.getColor(colorId));
        textView.setVisibility(View.VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(FADE_IN_TIME);
        textView.startAnimation(fadeIn);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                textView.clearAnimation();
                textView.setVisibility(View.INVISIBLE);
            }
        }, time);
    }
}
