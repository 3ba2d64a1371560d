// Stand-in for the Android-PickerView library (not served by any registry here): the callback of an
// OptionsPickerView. Only the members the app implements.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called when the confirm button of an options picker is tapped.
 */
public interface OnOptionsSelectListener {
    /**
     * @param options1 chosen position in the first list
     * @param options2 chosen position in the second list (0 when there is none)
     * @param options3 chosen position in the third list (0 when there is none)
     * @param v        the confirm button
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
