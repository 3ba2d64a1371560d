// Stand-in for the Android-PickerView library (not served by any registry here): the settings a
// builder collects and hands to the picker it builds. Not called by the app; plumbing between the
// builder and view packages.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Settings of one picker dialog. Colours are ARGB values, text sizes in sp.
 */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    public String textCancel = "Cancel";
    public String textSubmit = "OK";
    public String textTitle = "";
    public int textSizeTitle = 18;
    /** 0: the pickers' own size. */
    public int textSizeContent;
    public boolean outSideCancelable = true;
    public int titleColor = Color.BLACK;
    public int submitColor = Color.BLUE;
    public int cancelColor = Color.BLUE;
    public int titleBgColor = Color.LTGRAY;
    public int bgColor = Color.WHITE;

    /** Time picker: shown columns year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, true, true, true};
    /** Time picker: whether the columns wrap around. */
    public boolean cyclic;
    /** Time picker: preselected time (null: now). */
    public Calendar date;
    /** Time picker: earliest and latest time that can be chosen (null: no bound). */
    public Calendar startDate;
    public Calendar endDate;
    /** Time picker: text after each of the six columns (null: none). */
    public String[] labels;
}
