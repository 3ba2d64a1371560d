/*
 * Shows one page of switch data as a CustomPieView and a ListView. The data load goes through
 * PowerSwitchFragmentPresenter and is chosen by the host PowerSwitchActivity's current tab.
 * onViewCreated builds the presenter, passes it the hardwareId argument, sets up the list adapter
 * and calls getTodaySwitchData. setUserVisibleHint asks the presenter for the current tab's data
 * each time the page becomes visible to the user.
 */
package com.ralrizo.elock.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.PowerSwitchFragmentContract;
import com.ralrizo.elock.presenter.PowerSwitchFragmentPresenter;
import com.ralrizo.elock.view.activity.PowerSwitchActivity;
import com.ralrizo.elock.view.customview.CustomPieView;

public class PowerSwitchFragment extends Fragment implements PowerSwitchFragmentContract.View {
    Unbinder unbinder;

    @BindView(R.id.pie_view)
    CustomPieView pieView;
    @BindView(R.id.pie_lv)
    ListView pieLv;
    private PowerSwitchFragmentPresenter powerSwitchFragmentPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_power_switch_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        powerSwitchFragmentPresenter = new PowerSwitchFragmentPresenter(this);
        // Needs arguments that carry a "hardwareId" string; if no arguments were set,
        // getArguments() returns null and this line throws NullPointerException.
        powerSwitchFragmentPresenter.getSwitchHardwareId(getArguments().getString("hardwareId"));
        powerSwitchFragmentPresenter.initPowerSwitchAdapter(getContext(), pieLv);
        // This call runs on every view creation; the check below adds a second request only for
        // tabs other than 0.
        powerSwitchFragmentPresenter.getTodaySwitchData(pieView);
        // A page shown first from a far tab was made visible before this view existed: load its own day now.
        int currentTab = ((PowerSwitchActivity) getActivity()).getCurrentTab();
        // Example: if the activity is on tab 2 when this view is created, and the page is already
        // visible, getTodaySwitchData runs first and then getCurrentTabAndData(2, pieView). On tab
        // 0, only the first call runs.
        if (getUserVisibleHint() && currentTab != 0) {
            powerSwitchFragmentPresenter.getCurrentTabAndData(currentTab, pieView);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//可见时加载数据
            // The host must be a PowerSwitchActivity or this cast throws ClassCastException;
            // getActivity() is null before the page is attached, so nothing loads then (onViewCreated loads it).
            PowerSwitchActivity powerSwitchActivity = (PowerSwitchActivity) getActivity();
            // A null activity means the page is not yet attached; the load is then left to
            // onViewCreated.
            if (powerSwitchActivity != null) {
                powerSwitchFragmentPresenter.getCurrentTabAndData(powerSwitchActivity.getCurrentTab(), pieView);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls pieView and pieLv; unlike the password fragments, the presenter here has
        // no handler to remove.
        unbinder.unbind();
    }
}
