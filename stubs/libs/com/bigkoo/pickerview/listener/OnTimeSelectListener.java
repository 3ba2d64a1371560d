// Stand-in for the Android-PickerView library (not served by any registry here): the callback of a
// TimePickerView. Only the members the app implements.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called when the confirm button of a time picker is tapped.
 */
public interface OnTimeSelectListener {
    /**
     * @param date the chosen date and time (milliseconds zero)
     * @param v    the confirm button
     */
    void onTimeSelect(Date date, View v);
}
