package com.ralrizo.elock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.api.ApiDevManage;
import com.ralrizo.elock.util.FtpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.backend.StandInBackend;

/**
 * The start command (see README): runs the app under Robolectric, its host here. Does the host's
 * part only: starts the stand-in backend and its firmware FTP server on 127.0.0.1, points the
 * app's own server setting at them, gives the device a Wi-Fi address in the loopback range,
 * launches the manifest's launcher activity, writes a screenshot of the first screen to
 * target/start-screen.png and prints the texts that it shows. Not named *Test: the normal test run
 * skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        StandInBackend backend = StandInBackend.start(0);
        try {
            System.out.println("stand-in backend on " + backend.url());
            FtpUtils.host = "127.0.0.1";
            FtpUtils.port = backend.startFtp();
            FtpUtils.user = StandInBackend.FTP_USER;
            FtpUtils.password = StandInBackend.FTP_PASSWORD;
            FtpUtils.folder = "/" + StandInBackend.FTP_FOLDER;

            // the app's own server setting: private server at this address (login turns it into "url")
            SPUtils.getInstance().put("service", 2);
            SPUtils.getInstance().put("ip", "127.0.0.1:" + backend.port());
            ApiDevManage.URL_SERVICE = backend.url();

            // the device: on Wi-Fi, with an address in the loopback range
            Context app = RuntimeEnvironment.getApplication();
            DhcpInfo dhcp = new DhcpInfo();
            dhcp.ipAddress = 127 | 2 << 24; // 127.0.0.2, as Formatter.formatIpAddress reads it
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            System.out.println("launched " + launcher.getSimpleName());

            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
            System.out.println("texts shown:");
            printTexts(root);
        } finally {
            backend.stop();
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() == 0 && tv instanceof EditText ? tv.getHint() : tv.getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
