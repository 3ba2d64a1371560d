package com.ralrizo.elock.util;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.interfaces.IAsyncTaskListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP requests beside Retrofit, for the replies that the callers read as raw JSON.
 */
public class HttpUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posts a JSON text with the login token (header "token") on a worker thread and hands the
     * reply to the listener on the main thread.
     *
     * @param url      the full address
     * @param json     the body
     * @param listener gets the reply text, or null when the request failed or the reply was no
     *                 HTTP 200
     */
    public static void doJsonPost(final String url, final String json, final IAsyncTaskListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = post(url, json);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCompleteCallBack(result);
                    }
                });
            }
        }).start();
    }

    private static String post(String url, String json) {
        HttpURLConnection connection = null;
        try {
            String token = MyApplication.getInstance().getToken();
            if (token == null) {
                token = SPUtils.getInstance().getString("token");
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("token", token);
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, length);
            }
            in.close();
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
