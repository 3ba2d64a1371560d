package com.ralrizo.elock.view.activity;

import android.content.Intent;
import android.view.View;

import com.ralrizo.elock.TestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInBackend;
import standin.backend.Store;

/** What the key screens' tests share: the lock screen's extras, keys, toasts after taps, dialogs. */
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

    /** Taps the view and waits for the toast, also when the toast before had the same text. */
    static void tapForToast(View view, int id) {
        ShadowToast.reset();
        TestSupport.click(view);
        TestSupport.waitForToast(id);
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

    /** Takes the key off lock 1, as a server that has deleted it lists the lock's keys. */
    static void drop(int id) {
        key(id).lockId = 0;
    }

    /** The confirm button of the hint dialog shown last. */
    static View dialogConfirm() {
        return ShadowDialog.getLatestDialog().findViewById(com.ralrizo.elock.R.id.hint_confirm_tv);
    }
}
