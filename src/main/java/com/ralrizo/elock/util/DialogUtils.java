package com.ralrizo.elock.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ralrizo.elock.R;

/**
 * The app's dialogs: the hint dialog that asks to confirm an action, and the bottom dialog that
 * asks to confirm the log-out.
 */
public class DialogUtils {

    /**
     * 提示对话框: the question with cancel and confirm; either closes the dialog first.
     *
     * @param context  the screen
     * @param content  the question
     * @param listener told which was chosen
     */
    public static void showHintDialog(Context context, String content, final IHintDialogListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint_layout, null);
        final Dialog dialog = createDialog(context, view);
        TextView contentTv = view.findViewById(R.id.hint_content_tv);
        contentTv.setText(content);
        view.findViewById(R.id.hint_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.cancelListener();
            }
        });
        view.findViewById(R.id.hint_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.confirmListener();
            }
        });
        dialog.show();
    }

    /**
     * 底部对话框: asks to log out, across the bottom of the screen; log out closes it and tells
     * the listener, cancel only closes it.
     *
     * @param context  the screen
     * @param listener told when the log-out is confirmed
     */
    public static void showBottomDialog(Context context, final IBottomDialogListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_layout, null);
        final Dialog dialog = createDialog(context, view);
        view.findViewById(R.id.bottom_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.confirmListener();
            }
        });
        view.findViewById(R.id.bottom_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private static Dialog createDialog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * The answer to the hint dialog.
     */
    public interface IHintDialogListener {
        //确认
        void confirmListener();

        //取消
        default void cancelListener() {
        }
    }

    /**
     * The log-out confirmed in the bottom dialog.
     */
    public interface IBottomDialogListener {
        //确认
        void confirmListener();
    }
}
