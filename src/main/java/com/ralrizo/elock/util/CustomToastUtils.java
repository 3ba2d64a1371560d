package com.ralrizo.elock.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrizo.elock.R;

/**
 * A short toast with an icon above a text, in the middle of the screen.
 */
public class CustomToastUtils {

    /**
     * @param context the screen or the application
     * @param iconId  the icon, e.g. R.drawable.toast_success, toast_fail or toast_warning
     * @param text    the text
     */
    public static void showIconAndText(Context context, int iconId, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_toast_layout, null);
        ImageView iconIv = view.findViewById(R.id.toast_icon_iv);
        TextView textTv = view.findViewById(R.id.toast_text_tv);
        iconIv.setImageResource(iconId);
        textTv.setText(text);
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
