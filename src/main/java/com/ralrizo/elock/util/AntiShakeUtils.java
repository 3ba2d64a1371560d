package com.ralrizo.elock.util;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 防抖: a click on the same view within a short time after its last valid click is invalid.
 */
public class AntiShakeUtils {

    /**
     * The shortest time between two valid clicks on the same view, in milliseconds.
     */
    private static final long INTERVAL = 500;

    // Weak, so that the last clicked view does not keep its screen alive.
    private static WeakReference<View> lastView = new WeakReference<>(null);
    private static long lastClickTime;

    /**
     * @param view the clicked view
     * @return true when the click repeats the last valid click on this view within the interval
     */
    public static boolean isInvalidClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastView.get() == view && now - lastClickTime < INTERVAL) {
            return true;
        }
        lastView = new WeakReference<>(view);
        lastClickTime = now;
        return false;
    }
}
