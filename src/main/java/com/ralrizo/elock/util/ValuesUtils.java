/*
 * Resolves string and color resource ids through the application context from
 * MyApplication.getInstance(). Code outside an Activity, such as StringUtils, can therefore read
 * resources.
 */
package com.ralrizo.elock.util;

import android.support.v4.content.ContextCompat;

import com.ralrizo.elock.MyApplication;

public class ValuesUtils {

    /* 下面是工具类 */
    // 快速使用String资源
    public static String getString(int id) {
        return MyApplication.getInstance().getApplicationContext().getResources().getString(id);
    }

    // 快速使用Color资源
    public static int getColor(int id) {
        return ContextCompat.getColor(MyApplication.getInstance().getApplicationContext(), id);
    }
}
