package com.ralrizo.elock.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.adapter.HotelSelectorAdapter;
import com.ralrizo.elock.bean.HotelListBean;
import com.ralrizo.elock.view.activity.TabHomeActivity;

import java.util.List;

/**
 * The app's popup windows: the loading popup shown while a command is polled to its result (one
 * at a time, with a flag that tells whether it is showing), the hotel list of the home tab, and
 * the single choice at the bottom of the screen.
 */
public class PopupWindowUtils {

    private static PopupWindow loadingPopupWindow;
    private static boolean isShowLoadingPopupWindow = false;

    /**
     * Shows the loading popup below the anchor, moved by the offsets; one shown before is closed
     * first. It stays until setLoadingPopupWindowDismiss.
     *
     * @param context the screen
     * @param text    what is being waited for
     * @param view    the anchor
     * @param x       horizontal offset from the anchor's left edge, in pixels
     * @param y       vertical offset from the anchor's bottom edge, in pixels
     */
    public static void showLoadingPopupWindow(Context context, String text, View view, int x, int y) {
        setLoadingPopupWindowDismiss();
        View popupView = LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
        TextView loadingTv = popupView.findViewById(R.id.loading_tv);
        loadingTv.setText(text);
        loadingPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        loadingPopupWindow.showAsDropDown(view, x, y);
        isShowLoadingPopupWindow = true;
    }

    /**
     * Closes the loading popup, if one is shown.
     */
    public static void setLoadingPopupWindowDismiss() {
        if (loadingPopupWindow != null) {
            loadingPopupWindow.dismiss();
            loadingPopupWindow = null;
        }
        isShowLoadingPopupWindow = false;
    }

    /**
     * @return whether the loading popup is showing (a command is being polled)
     */
    public static boolean getIsShowLoadingPopupWindow() {
        return isShowLoadingPopupWindow;
    }

    /**
     * The hotel list below the anchor, the current hotel in blue. Choosing a hotel closes the
     * popup and hands its position to the listener; touching outside only closes it.
     *
     * @param activity the home screen
     * @param dataList the hotels
     * @param view     the anchor
     * @param listener gets the chosen position
     */
    public static void showHotelPopupWindow(TabHomeActivity activity, List<HotelListBean.RowsBean> dataList, View view,
                                            final IHotelPopupWindow listener) {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_select_layout, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView recyclerView = popupView.findViewById(R.id.popupWindow_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        HotelSelectorAdapter adapter = new HotelSelectorAdapter(activity, dataList);
        adapter.setItemClickListener(new HotelSelectorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                popupWindow.dismiss();
                listener.selectHotelItem(position);
            }
        });
        recyclerView.setAdapter(adapter);
        // A background lets a touch outside close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view);
    }

    /**
     * A single choice across the bottom of the screen: the list with the given entry chosen,
     * cancel and confirm. Confirm closes the popup and hands the chosen position to the listener;
     * cancel or a touch outside only closes it.
     *
     * @param activity the screen
     * @param view     a view of the screen, for its window
     * @param dataList the entries
     * @param position the entry chosen at first
     * @param listener gets the chosen position on confirm
     */
    public static void showBottomPopupWindow(FragmentActivity activity, View view, List<String> dataList, int position,
                                             final IPopupWindow listener) {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_bottom_layout, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final ListView listView = popupView.findViewById(R.id.popup_lv);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, dataList));
        listView.setItemChecked(position, true);
        listView.setSelection(position);
        popupView.findViewById(R.id.popup_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.popup_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                listener.confirmTvOnClickListener(listView.getCheckedItemPosition());
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The hotel chosen in the hotel popup.
     */
    public interface IHotelPopupWindow {
        void selectHotelItem(int position);
    }

    /**
     * The entry confirmed in the bottom popup.
     */
    public interface IPopupWindow {
        void confirmTvOnClickListener(int position);
    }
}
