// Stand-in for the Android-PickerView library (not served by any registry here): the date and time
// picker dialog. Only the member the app calls: show() (from BasePickerView).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Up to six NumberPickers: year, month (1-12), day, hours (0-23), minutes and seconds, each shown
 * when its type flag is set (a hidden column keeps the value of the preselected date). The year
 * column spans the years of the range, the day column the days of the chosen month. The chosen
 * time is brought into the range on confirm (before its start: the start; after its end: the
 * end) and handed to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {

    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    /** The picker of each column, null where the column is hidden. */
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    /** Column values of the preselected date (months 1-12). */
    private final int[] initial = new int[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar date = clamp(options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance());
        for (int i = 0; i < FIELDS.length; i++) {
            initial[i] = date.get(FIELDS[i]) + (i == MONTH ? 1 : 0);
        }
        int minYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int maxYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        int[] min = {minYear, 1, 1, 0, 0, 0};
        int[] max = {maxYear, 12, date.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            pickers[i] = addPicker(min[i], max[i], options.labels != null ? options.labels[i] : null);
            pickers[i].setValue(initial[i]);
            pickers[i].setWrapSelectorWheel(options.cyclic);
        }
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (pickers[DAY] != null) {
                    pickers[DAY].setMaxValue(daysIn(value(YEAR), value(MONTH)));
                    pickers[DAY].setWrapSelectorWheel(options.cyclic);
                }
            }
        };
        if (pickers[YEAR] != null) {
            pickers[YEAR].setOnValueChangedListener(dayRange);
        }
        if (pickers[MONTH] != null) {
            pickers[MONTH].setOnValueChangedListener(dayRange);
        }
    }

    private int value(int column) {
        return pickers[column] != null ? pickers[column].getValue() : initial[column];
    }

    private Calendar clamp(Calendar calendar) {
        if (options.startDate != null && calendar.before(options.startDate)) {
            return (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && calendar.after(options.endDate)) {
            return (Calendar) options.endDate.clone();
        }
        return calendar;
    }

    @Override
    protected void onSubmit(View submitView) {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(value(YEAR), value(MONTH) - 1, Math.min(value(DAY), daysIn(value(YEAR), value(MONTH))),
                value(3), value(4), value(5));
        options.timeSelectListener.onTimeSelect(clamp(chosen).getTime(), submitView);
    }

    private static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
