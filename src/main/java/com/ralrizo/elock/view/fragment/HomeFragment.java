/*
 * Shows the home tab's hotel and room list by handing the bound widgets and a separately inflated
 * header view to a HomeFragmentPresenter. The presenter fills the expandable list, handles
 * pull-to-refresh and the hotel-name click, and checks permissions on each resume. Two listeners
 * registered on attach let TabHomeActivity ask for a reload and TabHomeActivityPresenter ask for a
 * clear after logout. Both listeners call the presenter, which is only created in onViewCreated,
 * so those calls need the view to exist first.
 */
package com.ralrizo.elock.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.HomeFragmentContract;
import com.ralrizo.elock.presenter.HomeFragmentPresenter;
import com.ralrizo.elock.presenter.TabHomeActivityPresenter;
import com.ralrizo.elock.view.activity.TabHomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment extends Fragment implements HomeFragmentContract.View {

    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.elv)
    ExpandableListView elv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.room_view)
    LinearLayout roomView;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private View headerView;
    private TextView hotelNameTv;
    private RelativeLayout roomLabelRl;

    private HomeFragmentPresenter homeFragmentPresenter;


    // 监听酒店卡包列表更新
    private TabHomeActivity.UpdateListener updateListener = new TabHomeActivity.UpdateListener() {
        @Override
        public void update(){
            // Passes every widget on each call, so the presenter always works on the views of the
            // current view instance.
            homeFragmentPresenter.showHotelAndRoomList(getActivity(), hotelNameTv, headerView, elv, emptyView, loadingView, roomView, roomLabelRl);
        }
    };

    // 监听注销
    private TabHomeActivityPresenter.LogoutListener logoutListener = new TabHomeActivityPresenter.LogoutListener() {
        @Override
        public void clearData(){
            // Only the empty view, room view and room label are handed over for the logout reset.
            homeFragmentPresenter.logoutListener(emptyView, roomView, roomLabelRl);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_layout, container, false);
        // Binding has to happen here, before onViewCreated reads any @BindView field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made for each created view, so a rebuilt view gets a fresh one.
        homeFragmentPresenter = new HomeFragmentPresenter(this);

        // Inflated with no parent; it is not added to any layout here but handed to the presenter
        // along with the list.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_room_header_layout, null);
        hotelNameTv = ((TextView) headerView.findViewById(R.id.hotel_name_tv));
        roomLabelRl = (RelativeLayout) headerView.findViewById(R.id.room_label_rl);

        // 初始化适配器
        homeFragmentPresenter.initExpandableListViewAdapter(getActivity(), elv, headerView);

        // 下拉刷新监听
        homeFragmentPresenter.refreshListener(getActivity(), refreshLayout, roomLabelRl, elv);

        // 酒店名称点击事件
        homeFragmentPresenter.hotelNameTvOnClickListener((TabHomeActivity) getActivity(), hotelNameTv, roomLabelRl, elv);
    }

    // 设置监听
    @Override
    public void onAttach(Context context) {
        // The host must be a TabHomeActivity, or the cast below throws ClassCastException; the
        // logout listener is set through a static method on the presenter class, not on an
        // instance.
        super.onAttach(context);
        ((TabHomeActivity) context).setUpdateListener(updateListener);
        TabHomeActivityPresenter.setLogoutListener(logoutListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including when returning from another screen.
        homeFragmentPresenter.checkPermission((TabHomeActivity) getActivity());
    }

    // 解绑
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the presenter's clearHandler is then called as the view goes
        // away.
        unbinder.unbind();
        homeFragmentPresenter.clearHandler();
    }

}
