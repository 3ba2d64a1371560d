/*
 * Common base for the app's activities. Before the superclass onCreate it fixes portrait
 * orientation, drops the title and colours the status bar; afterwards it sets a base layout and
 * starts with the soft keyboard hidden. Every resource lookup is scaled to a 1080-unit design
 * width. Launches go through a check that drops a repeat launch of the same target within 500 ms,
 * using two fields that every launch from this instance reads and updates.
 */
package com.ralrizo.elock.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.util.StatusBarUtils;

public class BaseActivity extends AppCompatActivity {
    /**
     * Class name or action of the last launch checked; null until the first launch with a
     * component or action.
     */
    private String mActivityJumpTag;
    /**
     * Uptime in milliseconds of that last check, written whether the launch went ahead or was
     * dropped.
     */
    private long mActivityJumpTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //设置软件默认为纵向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Window features have to be requested before any content is set, which is why this comes
        // before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置状态栏颜色
        int statusBarColor = getResources().getColor(R.color.color_4C7BFF);
        StatusBarUtils.setColor(this, statusBarColor);

        super.onCreate(savedInstanceState);
        // Subclasses call setContentView again after super.onCreate, which replaces this base
        // layout.
        setContentView(R.layout.activity_base);

        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * 设置宽度适配
     */
    @Override
    public Resources getResources() {
        // Every getResources call goes through this adaptation, including the colour lookup in
        // onCreate, so sizes follow a 1080-wide design.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 1080);
    }

    /**
     * 解决Activity快速跳转问题
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // The platform's startActivity calls route through startActivityForResult, so ordinary
        // launches are filtered here too.
        if (startActivitySelfCheck(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * 判断是否可以执行跳转，如果不符合条件就拦截本次跳转任务
     * @return 本次跳转是否有效（即是否符合我们定义的条件）
     */
    protected boolean startActivitySelfCheck(Intent intent) {
        // An explicit component's class name is preferred over an action. An intent with neither
        // is never tracked and never blocked.
        String tag;
        if (intent.getComponent() != null) {
            // 已设置组件名
            tag = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            // 设置了隐式意图
            tag = intent.getAction();
        } else {
            // 既没有组件名也没有隐式意图时不拦截
            return true;
        }

        // 当前条件：两次启动的 Activity 相同，并且第二次启动与第一次启动相差在500毫秒内
        // 则拦截本次启动 Activity 的任务

        boolean result = true;

        //防止频繁启动
        if (tag.equals(mActivityJumpTag) && mActivityJumpTime >= (SystemClock.uptimeMillis() - 500)) {
            // Example: target X is launched at 1000 ms. A second X launch at 1300 ms sees 1000 >=
            // 1300 - 500 = 800 and is dropped. A launch of a different target is never dropped by
            // this check.
            result = false;
        }

        // The tag and time are updated even when the launch is dropped. So with taps at 1000, 1300
        // and 1700 ms, the third is also dropped (1300 >= 1200), and steady rapid taps keep being
        // blocked.
        mActivityJumpTag = tag;
        mActivityJumpTime = SystemClock.uptimeMillis();

        return result;
    }
}
