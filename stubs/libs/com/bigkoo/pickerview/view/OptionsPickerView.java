// Stand-in for the Android-PickerView library (not served by any registry here): the dialog that
// picks one entry in each of up to three lists. Only the members the app calls: setNPicker,
// setSelectOptions (one or two positions) and show() (from BasePickerView).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * One NumberPicker per list given to {@link #setNPicker}, showing the entries' toString(). The
 * lists do not depend on each other. Confirm hands the chosen positions to the
 * OnOptionsSelectListener (0 for a list that was not given).
 *
 * @param <T> entry type of the lists
 */
public class OptionsPickerView<T> extends BasePickerView {

    /** The picker of each list, null where no list was given. */
    private final NumberPicker[] pickers = new NumberPicker[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /**
     * Shows the given lists side by side; a null list adds no picker.
     */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        contentContainer.removeAllViews();
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < lists.length; i++) {
            pickers[i] = null;
            if (lists[i] == null) {
                continue;
            }
            String[] names = new String[lists[i].size()];
            for (int j = 0; j < names.length; j++) {
                names[j] = String.valueOf(lists[i].get(j));
            }
            pickers[i] = addPicker(0, names.length - 1, null);
            pickers[i].setDisplayedValues(names);
            pickers[i].setWrapSelectorWheel(false);
        }
    }

    /** Preselects this position in the first list. */
    public void setSelectOptions(int option1) {
        select(0, option1);
    }

    /** Preselects these positions in the first and second lists. */
    public void setSelectOptions(int option1, int option2) {
        select(0, option1);
        select(1, option2);
    }

    private void select(int column, int position) {
        if (pickers[column] != null) {
            pickers[column].setValue(position);
        }
    }

    private int selected(int column) {
        return pickers[column] != null ? pickers[column].getValue() : 0;
    }

    @Override
    protected void onSubmit(View submitView) {
        options.optionsSelectListener.onOptionsSelect(selected(0), selected(1), selected(2), submitView);
    }
}
