package com.ralrizo.elock;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.api.ApiDevManage;
import com.ralrizo.elock.api.ApiManage;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.LoginActivityModel;
import com.ralrizo.elock.util.FtpUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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
        boolean[] done = new boolean[1];
        model.getData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                done[0] = true;
            }

            @Override
            public void callBackFail(int errorCode) {
                fail("login failed: " + errorCode);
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
            idleFor(100);
        }
    }

    /** Waits until the text view shows this text. */
    public static void waitForText(TextView view, String text) {
        waitFor(() -> text.equals(view.getText().toString()));
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    /** Starts the screen that the activity asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return launch(expected, next);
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
