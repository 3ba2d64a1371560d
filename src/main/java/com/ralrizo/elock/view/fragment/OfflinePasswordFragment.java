/*
 * Shows the offline-password form and hands all of its behaviour to
 * OfflinePasswordFragmentPresenter. onCreateView inflates the layout and binds the widget fields.
 * onViewCreated then creates the presenter with this fragment as its view and passes it the
 * widgets to wire: the start and end time labels, the radio group (together with the end-time
 * label and the limit and cycle panels), the three cycle-time labels, the create button with the
 * password field, the phone field, and the send button with the phone field. errorTv is passed to
 * most of these calls, so they share one place for messages. onDestroyView unbinds the fields and
 * then calls removeHandler on the presenter.
 */
package com.ralrizo.elock.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.OfflinePasswordFragmentContract;
import com.ralrizo.elock.presenter.OfflinePasswordFragmentPresenter;

//线下密码时效性Fragment
public class OfflinePasswordFragment extends Fragment implements OfflinePasswordFragmentContract.View {
    @BindView(R.id.offline_start_time_tv)
    TextView offlineStartTimeTv;
    @BindView(R.id.offline_end_time_tv)
    TextView offlineEndTimeTv;
    @BindView(R.id.limit_ll)
    LinearLayout limitLl;
    @BindView(R.id.cycle_time_tv)
    TextView cycleTimeTv;
    @BindView(R.id.cycle_start_time_tv)
    TextView cycleStartTimeTv;
    @BindView(R.id.cycle_end_time_tv)
    TextView cycleEndTimeTv;
    @BindView(R.id.cycle_ll)
    LinearLayout cycleLl;
    @BindView(R.id.limit_rb)
    RadioButton limitRb;
    @BindView(R.id.forever_rb)
    RadioButton foreverRb;
    @BindView(R.id.once_rb)
    RadioButton onceRb;
    @BindView(R.id.empty_rb)
    RadioButton emptyRb;
    @BindView(R.id.cycle_rb)
    RadioButton cycleRb;
    @BindView(R.id.online_rg)
    RadioGroup onlineRg;
    @BindView(R.id.offline_password_et)
    EditText offlinePasswordEt;
    @BindView(R.id.create_btn)
    Button createBtn;
    @BindView(R.id.offline_phone_et)
    EditText offlinePhoneEt;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.send_offline_password_btn)
    Button sendOfflinePasswordBtn;
    @BindView(R.id.fragment_layout_parent)
    LinearLayout fragmentLayoutParent;
    /**
     * Returned by ButterKnife.bind in onCreateView; unbind() nulls every bound field again, and a
     * second unbind() throws IllegalStateException.
     */
    Unbinder unbinder;
    /**
     * Created in onViewCreated, so it is null before the view exists; onDestroyView dereferences
     * it, which relies on onViewCreated having run.
     */
    private OfflinePasswordFragmentPresenter offlinePasswordFragmentPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing container still supplies layout parameters.
        View view = inflater.inflate(R.layout.fragment_send_offline_password_layout, container, false);
        // Must follow inflation: the binding looks up every @BindView id in this tree and throws
        // IllegalStateException if one is missing or has another type.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is built here rather than in onCreate because each call below needs fields
        // that are bound only after onCreateView; getActivity() is passed to the listeners that
        // need a Context.
        offlinePasswordFragmentPresenter = new OfflinePasswordFragmentPresenter(this);
        //设置线下密码开始时间和结束时间的文字
        offlinePasswordFragmentPresenter.setStartAndEndTimeText(offlineStartTimeTv, offlineEndTimeTv);

        //设置开始时间textview的点击事件
        offlinePasswordFragmentPresenter.startTimeOnClickListener(getActivity(), offlineStartTimeTv, errorTv);

        //设置结束时间textview的点击事件
        offlinePasswordFragmentPresenter.endTimeOnClickListener(getActivity(), offlineEndTimeTv, errorTv);

        //设置radioButton点击事件
        offlinePasswordFragmentPresenter.radioGroupOnClickListener(onlineRg, offlineEndTimeTv, limitLl, cycleLl, errorTv);

        //设置循环时间单击事件
        offlinePasswordFragmentPresenter.cycleTimeTextViewOnClickListener(getActivity(), fragmentLayoutParent, cycleTimeTv);

        //循环时间开始时间点击事件
        offlinePasswordFragmentPresenter.cycleStartTimeTextViewOnClickListener(getActivity(), cycleStartTimeTv);

        //循环时间结束时间点击事件
        offlinePasswordFragmentPresenter.cycleEndTimeTextViewOnClickListener(getActivity(), cycleEndTimeTv);

        //创建密码按钮的点击事件
        offlinePasswordFragmentPresenter.createPasswordButtonOnClickListener(getActivity(), createBtn, offlinePasswordEt, errorTv);

        //设置手机号码edittext点击事件
        offlinePasswordFragmentPresenter.phoneEditTextOnClickListener(offlinePhoneEt, errorTv);

        //设置发送线下密码按钮的点击事件
        offlinePasswordFragmentPresenter.sendOfflinePasswordOnClickListener(getActivity(), sendOfflinePasswordBtn, errorTv, offlinePhoneEt);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before the presenter's handler is removed; both steps run on every
        // view teardown, so the next onCreateView and onViewCreated must bind and create them
        // again.
        unbinder.unbind();
        offlinePasswordFragmentPresenter.removeHandler();
    }
}
