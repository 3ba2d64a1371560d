package com.ralrizo.elock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.api.ApiDevManage;
import com.ralrizo.elock.api.ApiManage;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.LoginActivityModel;
import com.ralrizo.elock.util.FtpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import standin.backend.StandInBackend;

/** Drives the app under Robolectric against a fresh stand-in backend on 127.0.0.1. */
public final class TestSupport {

    public static final String USER = "13800138000";
    public static final String PASSWORD = "123456";

    private static StandInBackend backend;

    private TestSupport() {
    }

    /** A new stand-in backend for this test, and the app's private-server setting pointed at it. */
    public static StandInBackend startBackend() throws IOException {
        if (backend != null) {
            backend.stop();
        }
        backend = StandInBackend.start(0);
        SPUtils.getInstance().clear(); // utilcode keeps its SPUtils, and the values, from test to test
        SPUtils.getInstance().put("service", 2);
        SPUtils.getInstance().put("ip", "127.0.0.1:" + backend.port());
        ApiManage.URL_SERVICE = backend.url();
        ApiDevManage.URL_SERVICE = backend.url();
        FtpUtils.host = "127.0.0.1"; // the firmware listing after a screen's login stays on this machine
        return backend;
    }

    /** Building A's floors become 1, 1.5, 2, 10, G and M, which the backend lists as text: 1, 1.5, 10, 2, G, M. */
    public static void mixFloors(StandInBackend backend) {
        backend.room(2).floor = "10";
        backend.room(3).floor = "1.5"; // a mezzanine
        backend.room(5).building = "A";
        backend.room(5).floor = "M";
        backend.room(6).building = "A";
        backend.room(6).floor = "G";
    }

    /** The backend's firmware FTP server, with FtpUtils pointed at it. */
    public static void startFtp() throws IOException {
        FtpUtils.port = backend.startFtp();
        FtpUtils.user = StandInBackend.FTP_USER;
        FtpUtils.password = StandInBackend.FTP_PASSWORD;
        FtpUtils.folder = "/" + StandInBackend.FTP_FOLDER;
    }

    /** Logs the seeded main account in through the login screen's model, as the login button does. */
    public static void logIn() {
        logIn(USER);
    }

    /** Logs this seeded account (e.g. the sub-account USER + ":front") in, as logIn() does. */
    public static void logIn(String user) {
        SPUtils.getInstance().put("url", backend.url());
        LoginActivityModel model = new LoginActivityModel();
        model.setUserName(user);
        model.setUserPassword(PASSWORD);
        await("login failed: ", model::getData);
    }

    /** Makes the model's call and waits for its answer; a failure fails the test with this message and the code. */
    public static void await(String failure, Consumer<IHttpCallBackListener> call) {
        boolean[] done = new boolean[1];
        call.accept(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                done[0] = true;
            }

            @Override
            public void callBackFail(int errorCode) {
                fail(failure + errorCode);
            }
        });
        waitFor(() -> done[0]);
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by ms, running what falls due. */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Waits (10 s at most) until the condition holds, letting network answers arrive and the main
     * looper's clock run on, so that polls posted with a delay take place.
     */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, () -> idleFor(100));
    }

    /** Waits (10 s at most) until the condition holds, taking this step on the main looper between looks. */
    public static void waitFor(BooleanSupplier condition, Runnable looperStep) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            looperStep.run();
        }
    }

    /** Waits until the text view shows this text. */
    public static void waitForText(TextView view, String text) {
        waitFor(() -> text.equals(view.getText().toString()));
    }

    /** The latest toast's text: its own (CustomToastUtils), or its view's (utilcode's ToastUtils). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Waits until the latest toast shows this text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    public static void waitForToast(int id) {
        waitForToast(text(id));
    }

    /** The app's string with this id. */
    public static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Starts the screen with this intent, as the system would, and runs what is due; its controller. */
    public static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller;
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return start(cls, intent).get();
    }

    /** Starts the screen with a plain intent (no extras), as the launcher and the Mine grid start theirs. */
    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, null);
    }

    /** Starts the screen that the activity asked for last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return launch(expected, nextStarted(from, expected));
    }

    /** The intent the activity started last, which must be for this screen. */
    public static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return next;
    }

    /** The views under root (root too) that match, in layout order. */
    public static List<View> find(View root, Predicate<View> which) {
        List<View> found = new ArrayList<>();
        if (which.test(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), which));
            }
        }
        return found;
    }

    /** The one view under root that shows this text. */
    public static View withText(View root, String text) {
        List<View> found = find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        assertEquals("views showing " + text, 1, found.size());
        return found.get(0);
    }

    /** Sets the open picker dialog's columns (e.g. year, month 1-12, day, ...) and confirms. */
    public static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> pickers = find(dialog.getWindow().getDecorView(), v -> v instanceof NumberPicker);
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) pickers.get(i)).setValue(values[i]);
        }
        click(withText(dialog.getWindow().getDecorView(), text(R.string.send_password_tpv_confirm)));
    }

    /** The text of a row's text view as the list's adapter draws it (position counts header rows). */
    public static String cell(AdapterView<?> list, int position, int id) {
        if (position >= list.getAdapter().getCount()) return null; // between the two answers of a reload
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps row i of a list or grid (header rows count). */
    public static void tapRow(AdapterView<?> list, int i) {
        idleFor(600);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        idle();
    }

    /** Drags a finger 300dp down the view from near its top and lets go, as a pull to refresh. */
    public static void pull(View view) {
        float density = view.getResources().getDisplayMetrics().density;
        float x = view.getWidth() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16,
                    android.view.MotionEvent.ACTION_MOVE, x, 10 + i * 30 * density, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP,
                x, 10 + 300 * density, 0));
        idle();
    }

    public static void click(View view) {
        idleFor(600); // past AntiShakeUtils' interval, as a person's taps are
        view.performClick();
        idle();
    }
}
