/*
 * Shows the online-password form and hands all of its behaviour to
 * OnlinePasswordFragmentPresenter. After the layout is inflated and bound, onViewCreated creates
 * the presenter and passes it the widgets to wire: the start and end time labels together with the
 * four duration radio buttons, and the radio group with the end-time label. It also passes the
 * phone and password fields, the random button paired with the password field, the unlock
 * checkbox, and the send button with the phone, password and end-time views. errorTv is passed to
 * most of these calls. onDestroyView unbinds the views and then calls removeHandler on the
 * presenter.
 */
package com.ralrizo.elock.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.OnlinePasswordFragmentContract;
import com.ralrizo.elock.presenter.OnlinePasswordFragmentPresenter;

//线上密码时效性Fragment
public class OnlinePasswordFragment extends Fragment implements OnlinePasswordFragmentContract.View {
    @BindView(R.id.online_start_time_tv)
    TextView onlineStartTimeTv;
    @BindView(R.id.online_end_time_tv)
    TextView onlineEndTimeTv;
    @BindView(R.id.one_month_rb)
    RadioButton oneMonthRb;
    @BindView(R.id.half_year_rb)
    RadioButton halfYearRb;
    @BindView(R.id.one_year_rb)
    RadioButton oneYearRb;
    @BindView(R.id.forever_rb)
    RadioButton foreverRb;
    @BindView(R.id.online_rg)
    RadioGroup onlineRg;
    @BindView(R.id.online_phone_et)
    EditText onlinePhoneEt;
    @BindView(R.id.online_password_et)
    EditText onlinePasswordEt;
    @BindView(R.id.random_btn)
    Button randomBtn;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.open_lock_cb)
    CheckBox openLockCb;
    @BindView(R.id.send_online_password_btn)
    Button sendOnlinePasswordBtn;
    Unbinder unbinder;
    private OnlinePasswordFragmentPresenter onlinePasswordFragmentPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to container here; the fragment manager attaches it.
        View view = inflater.inflate(R.layout.fragment_send_online_password_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created only once the views are bound, because every listener below is attached to one
        // of the bound fields.
        onlinePasswordFragmentPresenter = new OnlinePasswordFragmentPresenter(this);
        //设置线上密码开始时间和结束时间的文字
        onlinePasswordFragmentPresenter.setStartAndEndTimeText(onlineStartTimeTv, onlineEndTimeTv);

        //设置开始时间的点击事件
        onlinePasswordFragmentPresenter.startTimeOnClickListener(onlineStartTimeTv, getActivity(), oneMonthRb, halfYearRb, oneYearRb, foreverRb, errorTv);

        //设置结束时间的点击事件
        onlinePasswordFragmentPresenter.endTimeOnClickListener(onlineEndTimeTv, getActivity(), oneMonthRb, halfYearRb, oneYearRb, foreverRb, errorTv);

        //设置radioButton的点击事件
        onlinePasswordFragmentPresenter.radioGroupOnClickListener(onlineRg, onlineEndTimeTv, errorTv);

        //设置手机号码edittext的点击事件
        onlinePasswordFragmentPresenter.phoneEditTextOnClickListener(onlinePhoneEt, errorTv);

        //设置密码edittext的点击事件
        onlinePasswordFragmentPresenter.passwordEditTextOnClickListener(onlinePasswordEt, errorTv);

        //设置随机密码按钮的点击事件
        onlinePasswordFragmentPresenter.randomButtonOnClickListener(randomBtn, onlinePasswordEt);

        //设置开锁checkbox的点击监听
        onlinePasswordFragmentPresenter.openLockCheckBoxOnClickListener(openLockCb);
        //设置发送线上密码按钮的点击事件
        onlinePasswordFragmentPresenter.sendOnlinePasswordOnClickListener(getActivity(), sendOnlinePasswordBtn, errorTv, onlinePhoneEt, onlinePasswordEt, onlineEndTimeTv);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the fields before removeHandler runs; calling onDestroyView without a prior
        // onViewCreated would fail on the null presenter.
        unbinder.unbind();
        onlinePasswordFragmentPresenter.removeHandler();
    }
}
