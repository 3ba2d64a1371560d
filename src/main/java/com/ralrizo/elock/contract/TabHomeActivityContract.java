/*
 * Declares the Model, View and Presenter roles for a home screen with two tabs. The model tracks
 * the selected tab index, adds fragments through a FragmentManager using the saved-state bundle,
 * and looks fragments up by index. The presenter listens to the radio group that holds the home
 * and mine buttons.
 */
package com.ralrizo.elock.contract;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public interface TabHomeActivityContract {

    interface Model {

        int getTabIndex();

        void setTabIndex(int mTabIndex);

        void addFragment(FragmentManager supportFragmentManager, Bundle savedInstanceState);

        void initFragment(FragmentManager supportFragmentManager);

        Fragment getFragment(int index);

    }

    interface View {

    }

    interface Presenter {

        void radioGroupListener(Bundle savedInstanceState, RadioGroup radioGroup, RadioButton homeRadioButton,
                                RadioButton mineRadioButton, FragmentManager supportFragmentManager);

        void setCurrentTab(RadioButton btn);
    }

}
