package com.ralrizo.elock.view.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrizo.elock.TestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.StandInBackend;
import standin.backend.Store;

/** What the key screens' tests share: the lock screen's extras, pickers, lists, toasts. */
final class KeyScreens {

    static final String LOCK = "A1B2C3D4";

    static StandInBackend backend;

    private KeyScreens() {
    }

    /** A fresh backend, logged in. */
    static void start() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.logIn();
    }

    /** The extras the lock screen's grid puts for room 101 (lock 1, power switch 1). */
    static Intent fromLockScreen(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("roomId", 1).putExtra("room", "101").putExtra("building", "A").putExtra("floor", "1")
                .putExtra("lockId", "1").putExtra("lockHardwareId", LOCK)
                .putExtra("pwrSwitchId", "1").putExtra("pwrHardwareId", "PS000001");
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The latest toast's text: its own (CustomToastUtils), or its view's (utilcode's ToastUtils). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        List<View> texts = find(toast.getView(), v -> v instanceof TextView);
        return texts.isEmpty() ? null : ((TextView) texts.get(0)).getText().toString();
    }

    static void waitForToast(int id) {
        String expected = text(id);
        TestSupport.waitFor(() -> expected.equals(toast()));
    }

    /** Taps the view and waits for the toast, also when the toast before had the same text. */
    static void tapForToast(View view, int id) {
        ShadowToast.reset();
        TestSupport.click(view);
        waitForToast(id);
    }

    /** The key the backend added last to lock 1. */
    static Store.Key newestKey() {
        return backend.keys(LOCK).get(0);
    }

    static Store.Key key(int id) {
        for (Store.Key k : backend.keys(LOCK)) {
            if (k.id == id) return k;
        }
        throw new AssertionError("no key " + id);
    }

    /** Sets the open picker dialog's columns (year, month 1-12, day, ...) and confirms. */
    static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> pickers = find(dialog.getWindow().getDecorView(), v -> v instanceof NumberPicker);
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) pickers.get(i)).setValue(values[i]);
        }
        TestSupport.click(withText(dialog.getWindow().getDecorView(), text(com.ralrizo.elock.R.string.send_password_tpv_confirm)));
    }

    /** The confirm button of the hint dialog shown last. */
    static View dialogConfirm() {
        return ShadowDialog.getLatestDialog().findViewById(com.ralrizo.elock.R.id.hint_confirm_tv);
    }

    static View withText(View root, String text) {
        List<View> found = find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        assertEquals("views showing " + text, 1, found.size());
        return found.get(0);
    }

    static List<View> find(View root, java.util.function.Predicate<View> which) {
        List<View> found = new ArrayList<>();
        if (which.test(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), which));
            }
        }
        return found;
    }

    /** Taps row i of a list (header rows count). */
    static void tapRow(ListView list, int i) {
        TestSupport.idleFor(600);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        TestSupport.idle();
    }

    /** Pulls the refresh layout down by 300dp and lets go. */
    static void pull(View refreshLayout) {
        float x = refreshLayout.getWidth() / 2f;
        float down = 300 * refreshLayout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int step = 1; step <= 5; step++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, 5 + down * step / 5, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, 5 + down, 0));
        TestSupport.idle();
    }
}
