package com.ralrizo.elock.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralrizo.elock.R;

/**
 * One loading indicator with a text over the screen, shown until dismissLoadingToast.
 */
public class LoadingToastUtils {

    private static Dialog loadingDialog;

    /**
     * Shows the indicator; one shown before is closed first.
     *
     * @param context the screen
     * @param text    what is being done
     */
    public static void showLoadingToast(Context context, String text) {
        dismissLoadingToast();
        View view = LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
        TextView loadingTv = view.findViewById(R.id.loading_tv);
        loadingTv.setText(text);
        loadingDialog = new Dialog(context);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(view);
        loadingDialog.setCancelable(false);
        Window window = loadingDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
    }

    /**
     * Closes the indicator, if one is shown.
     */
    public static void dismissLoadingToast() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }
}
