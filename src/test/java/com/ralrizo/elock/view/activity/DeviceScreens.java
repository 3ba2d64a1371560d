package com.ralrizo.elock.view.activity;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the hotel, gateway, device and power-switch tests share. */
final class DeviceScreens {

    private DeviceScreens() {
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Starts the screen as the Mine grid does (a plain intent, no extras). */
    static <T extends Activity> T open(Class<T> cls) {
        return TestSupport.launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The latest toast's text: its own (CustomToastUtils), or its view's (utilcode ToastUtils). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        CharSequence own = ShadowToast.getTextOfLatestToast();
        if (own != null) return own.toString();
        TextView tv = toast.getView() == null ? null : find(toast.getView(), TextView.class, null);
        return tv == null ? null : tv.getText().toString();
    }

    static void waitForToast(int id) {
        TestSupport.waitFor(() -> text(id).equals(toast()));
    }

    /** Waits (10 s at most) for network answers only: the main looper's clock stands still. */
    static void waitWithoutClock(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            org.junit.Assert.assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            TestSupport.idle();
        }
    }

    /** The first view of this class under root (with this text, if text is not null). */
    static <V extends View> V find(View root, Class<V> cls, String text) {
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Chooses this entry in the picker dialog that is showing and confirms it. */
    static void pick(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        find(root, NumberPicker.class, null).setValue(position);
        TextView confirm = find(root, TextView.class, text(R.string.send_password_tpv_confirm));
        assertNotNull(confirm);
        TestSupport.click(confirm);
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

    /** The text of a row's text view as the list's adapter draws it (position counts the header). */
    static String cell(android.widget.ListView list, int position, int id) {
        if (position >= list.getAdapter().getCount()) return null; // between the two answers of a reload
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
