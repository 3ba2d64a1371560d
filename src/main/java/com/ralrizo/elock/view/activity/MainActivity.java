package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.MainActivityContract;
import com.ralrizo.elock.presenter.MainActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The older home screen with a drawer: the rooms of the current hotel, and in the drawer the user,
 * the hotel and the management rows. TabHomeActivity is the launcher; nothing starts this screen.
 */
public class MainActivity extends BaseActivity implements MainActivityContract.View {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.avatar_iv)
    CircleImageView avatarIv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.elv)
    ExpandableListView elv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.change_hotel_ll)
    LinearLayout changeHotelLl;
    @BindView(R.id.hotel_name_tv)
    TextView hotelNameTv;
    @BindView(R.id.register_hotel_ll)
    LinearLayout registerHotelLl;
    @BindView(R.id.add_gateway_ll)
    LinearLayout addGatewayLl;
    @BindView(R.id.add_lock_ll)
    LinearLayout addLockLl;
    @BindView(R.id.power_setting_ll)
    LinearLayout powerSettingLl;
    @BindView(R.id.gateway_list_ll)
    LinearLayout gatewayListLl;
    @BindView(R.id.logout_ll)
    LinearLayout logoutLl;

    private View headerView;
    private TextView labelRoomTv;
    private ImageView roomArrowIv;

    private MainActivityPresenter mainActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mainActivityPresenter = new MainActivityPresenter(this);

        // Inflated with no parent; the two lookups come before the presenter receives the header.
        headerView = LayoutInflater.from(this).inflate(R.layout.main_room_header_layout, null);
        labelRoomTv = (TextView) headerView.findViewById(R.id.label_room_tv);
        roomArrowIv = (ImageView) headerView.findViewById(R.id.room_arrow_iv);

        mainActivityPresenter.checkPermission(this);
        // Creates the list's adapter, so it comes before every other call that lists rooms, and
        // opens the login screen when logged out.
        mainActivityPresenter.checkLogin(this, elv, headerView, userNameTv, hotelNameTv);
        mainActivityPresenter.refreshListener(this, refreshLayout, labelRoomTv, elv);
        mainActivityPresenter.userImageViewOnClickListener(this, avatarIv, drawerLayout);
        mainActivityPresenter.drawerLayoutOnClickListener(this, drawerLayout, registerHotelLl, addGatewayLl,
                addLockLl, powerSettingLl, gatewayListLl, logoutLl, changeHotelLl, userNameTv, hotelNameTv,
                labelRoomTv);
        mainActivityPresenter.hotelNameTvOnClickListener(this, userNameTv, hotelNameTv, drawerLayout, elv);
        mainActivityPresenter.roomListItemOnClickListener(this, elv);
        mainActivityPresenter.roomArrowIvOnClickListener(roomArrowIv, elv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also on the return from the login screen: lists the rooms once logged in, otherwise
        // locks the drawer.
        mainActivityPresenter.showHotelAndRoomList(this, userNameTv, hotelNameTv, labelRoomTv, headerView, elv,
                drawerLayout, changeHotelLl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainActivityPresenter.clearHandler();
    }
}
