package com.ralrizo.elock.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrizo.elock.TestSupport;

/** What the hotel, gateway, device and power-switch tests share. */
final class DeviceScreens {

    private DeviceScreens() {
    }

    /** Waits (10 s at most) for network answers only: the main looper's clock stands still. */
    static void waitWithoutClock(java.util.function.BooleanSupplier condition) {
        TestSupport.waitFor(condition, TestSupport::idle);
    }

    /** Whether the view shows this text, counting every row of the lists and grids inside it. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) view).getAdapter() != null) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (shows(list.getAdapter().getView(i, null, list), text)) return true;
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
