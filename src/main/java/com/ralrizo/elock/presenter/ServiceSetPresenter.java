/*
 * Drives a node-settings screen where the user chooses between two connection modes and either
 * types a server IP or finds one by UDP broadcast on Wi-Fi. radioButtonListener reads the saved
 * "ip" and "service" preferences and the application's private flag to grey out or check the two
 * options, and each check writes "service" as 1 or 2. The search button's label doubles as its
 * mode: in search mode a send thread broadcasts "server?" to port 4001 while a receive thread on
 * port 4002 copies the sender of any reply containing "server+" into the model. A 1500 ms handler
 * callback then moves that IP into the text field. In save mode the button validates, stores and
 * selects the typed IP. removeHandler is the teardown that cancels the callback, releases the
 * multicast lock and closes both sockets.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.ServiceSetContract;
import com.ralrizo.elock.model.ServiceSetModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.LoadingToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.ServiceSetActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 *
 * 描    述：节点设置 Presenter
 */

public class ServiceSetPresenter implements ServiceSetContract.Presenter {

    /**
     * View passed in at construction; nothing in this class calls it.
     */
    private ServiceSetContract.View view;
    /**
     * Holds the current IP: written by the text watcher on the UI thread, by the receive thread
     * when a reply arrives, and read by the 1500 ms timeout.
     */
    private ServiceSetContract.Model model;
    /**
     * Created in the constructor, so the timeout callback runs on the thread that built the
     * presenter.
     */
    private Handler handler;
    /**
     * Created lazily by the first search and then reused by every later send.
     */
    DatagramSocket send_socket = null;
    /**
     * Bound once to port 4002 with a 1500 ms receive timeout, and kept for later searches.
     */
    private DatagramSocket receive_socket = null;
    /**
     * This flag is set before the receive thread starts and cleared by the 1500 ms timeout or by
     * removeHandler. The receive thread checks it only between receive calls, so it stops after
     * the next packet arrives, after a receive waits 1.5 s for none, or after its socket is closed.
     */
    private boolean isReceive = false;
    /**
     * Created in searchBtnListener and shared by the click handler, the timeout and removeHandler.
     */
    private WifiManager.MulticastLock lock;

    /**
     * The handler created here uses the constructing thread's looper, which is why the timeout can
     * safely touch views.
     */
    public ServiceSetPresenter(ServiceSetContract.View view){
        this.view = view;
        model = new ServiceSetModel();
        handler = new Handler();
    }

    @Override
    public void titleBarListener(CustomTitleBar titleBar, ServiceSetActivity activity) {
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                // The activity is finished first, and the keyboard is then hidden using the title
                // bar's window token.
                activity.finish();
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(titleBar.getWindowToken(), 0);
                }
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void radioButtonListener(RadioButton rb_service, RadioButton rb_network, RadioGroup group) {
        // An application private flag of 2 disables the service option and gives it the grey icon;
        // any other value keeps it clickable with the normal selector.
        if(MyApplication.getInstance().getIsPrivate() == 2){
            rb_service.setClickable(false);
            rb_service.setTextColor(ValuesUtils.getColor(R.color.color_A5A5A5));
            Drawable adminDrawable = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.radio_gray);
            // setCompoundDrawables draws with the drawable's own bounds, so each icon is given an
            // explicit 50 pt square first.
            adminDrawable.setBounds(0, 0, AdaptScreenUtils.pt2Px(50), AdaptScreenUtils.pt2Px(50));
            rb_service.setCompoundDrawables(adminDrawable,null,null,null);
        }else {
            Drawable adminDrawable = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.radio_button_selector);
            adminDrawable.setBounds(0, 0, AdaptScreenUtils.pt2Px(50), AdaptScreenUtils.pt2Px(50));
            rb_service.setCompoundDrawables(adminDrawable, null, null, null);
        }

        // With no saved IP there is nothing to connect to, so the service option is forced on and
        // the network option is greyed and made unclickable.
        if(SPUtils.getInstance().getString("ip").equals("")){
            rb_service.setChecked(true);
            rb_network.setClickable(false);
            String ip = ValuesUtils.getString(R.string.service_set_rb_network);
            rb_network.setText(ip);
            rb_network.setTextColor(ValuesUtils.getColor(R.color.color_A5A5A5));
            Drawable autoDrawable = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.radio_gray);
            autoDrawable.setBounds(0, 0, AdaptScreenUtils.pt2Px(50), AdaptScreenUtils.pt2Px(50));
            rb_network.setCompoundDrawables(autoDrawable,null,null,null);
        }else {
            Drawable autoDrawable = ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.radio_button_selector);
            autoDrawable.setBounds(0, 0, AdaptScreenUtils.pt2Px(50), AdaptScreenUtils.pt2Px(50));
            rb_network.setCompoundDrawables(autoDrawable,null,null,null);
            rb_network.setTextColor(ValuesUtils.getColor(R.color.color_333333));

            // The label shows the saved IP in brackets on a second line.
            String ip = ValuesUtils.getString(R.string.service_set_rb_network)+"\n( "+SPUtils.getInstance().getString("ip")+" )";
            rb_network.setText(ip);

            // Any stored "service" value other than 2, including an unset one, selects the service
            // option.
            if(SPUtils.getInstance().getInt("service") != 2){
                rb_service.setChecked(true);
            }else {
                rb_network.setChecked(true);
            }
        }

        // Each change persists the choice, 1 for service and 2 for network, which
        // radioButtonListener reads back on the next visit.
        group.setOnCheckedChangeListener((group1, checkedId) -> {
            switch (checkedId) {
                case R.id.service_rb:
                    SPUtils.getInstance().put("service",1);
                    rb_service.setChecked(true);
                    break;
                case R.id.network_rb:
                    SPUtils.getInstance().put("service",2);
                    rb_network.setChecked(true);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void editTextListener(EditText ipText, Button searchBtn) {
        ipText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit overwrites the model IP, so clearing the field also clears any
                // address a search found.
                model.setIp(ipText.getText().toString());
                // The button text acts as a mode flag: text in the field switches "search" to
                // "save", and an empty field switches back.
                if(searchBtn.getText().equals(ValuesUtils.getString(R.string.service_set_btn_search))){
                    if(ipText.getText().length()>0){
                        searchBtn.setText(ValuesUtils.getString(R.string.service_set_btn_save));
                    }
                }else {
                    if(ipText.getText().length()==0){
                        searchBtn.setText(ValuesUtils.getString(R.string.service_set_btn_search));
                    }
                }
            }
        });
        ipText.setOnClickListener(v -> ipText.setCursorVisible(true));
    }

    @Override
    public void searchBtnListener(ServiceSetActivity serviceSetActivity, Button searchBtn, EditText ipText, RadioButton rb_network) {
        WifiManager wifiManager = (WifiManager) serviceSetActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A multicast lock lets the Wi-Fi interface pass broadcast replies to the app. It is
        // acquired once per search and released once by the timeout, or by removeHandler when the
        // screen closes first.
        lock = wifiManager.createMulticastLock("udp");
        searchBtn.setOnClickListener(v->{
            // Clicks that AntiShakeUtils rejects as repeats are ignored.
            if(AntiShakeUtils.isInvalidClick(v)){
                return;
            }
            if(searchBtn.getText().equals(ValuesUtils.getString(R.string.service_set_btn_search))){
                if(NetworkUtils.isWifiConnected()){
                    if (!serviceSetActivity.isFinishing()) {
                        LoadingToastUtils.showLoadingToast(serviceSetActivity, ValuesUtils.getString(R.string.service_set_loading));
                        String mipAddress = NetworkUtils.getIpAddressByWifi();
                        // broadcast address of the Wi-Fi subnet
                        String mbroadcast = mipAddress.substring(0, mipAddress.lastIndexOf(".") + 1) + "255";
                        // The lock is acquired and the flag set before the receive thread starts,
                        // so its loop runs from the first check.
                        lock.acquire();
                        isReceive = true;
                        receiverUdpMessage();
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    // A failure to create the socket is only logged, and the send
                                    // below then uses whatever socket the field holds.
                                    if (send_socket == null) {
                                        send_socket = new DatagramSocket();
                                    }

                                } catch (SocketException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    String msg = "server?";
                                    // The query goes to port 4001, while replies are expected on
                                    // port 4002, where receiverUdpMessage listens.
                                    DatagramPacket send_packet = new DatagramPacket(msg.getBytes(), msg.getBytes().length, InetAddress.getByName(mbroadcast), 4001);
                                    send_socket.send(send_packet);

                                    Log.e("AAA", "发送: " + msg);

                                } catch (UnknownHostException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                        // After 1500 ms the model IP is copied into the field; a non-empty result
                        // trips the text watcher and turns the button into "save", and an empty
                        // one shows the enter-IP hint.
                        handler.postDelayed(() -> {
                            LoadingToastUtils.dismissLoadingToast();
                            String ip = model.getIp();
                            ipText.setText(ip);
                            isReceive = false;
                            lock.release();
                            if(model.getIp().equals("")){
                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                                ToastUtils.showShort(ValuesUtils.getString(R.string.service_set_toast_enter_ip));
                            }
                        }, 1500);
                    }
                }else {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort(ValuesUtils.getString(R.string.service_set_toast_wifi));
                }
            }else {
                // In save mode the typed text must pass RegexUtils.isIP, otherwise a toast is
                // shown and nothing is stored.
                if(!RegexUtils.isIP(ipText.getText())){
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort(ValuesUtils.getString(R.string.service_set_toast_ip));
                    return;
                }
                // The network option is then refreshed the same way radioButtonListener does for a
                // saved IP, checked, and recorded as service 2.
                SPUtils.getInstance().put("ip",ipText.getText().toString());
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(ValuesUtils.getString(R.string.service_set_toast));
                Drawable autoDrawable = MyApplication.getInstance().getResources().getDrawable(R.drawable.radio_button_selector);
                autoDrawable.setBounds(0, 0, AdaptScreenUtils.pt2Px(50), AdaptScreenUtils.pt2Px(50));
                rb_network.setCompoundDrawables(autoDrawable,null,null,null);
                rb_network.setTextColor(ValuesUtils.getColor(R.color.color_333333));

                String ip = ValuesUtils.getString(R.string.service_set_rb_network)+"\n( "+SPUtils.getInstance().getString("ip")+" )";
                rb_network.setText(ip);

                rb_network.setChecked(true);
                SPUtils.getInstance().put("service",2);
                // Clearing the field also fires the watcher, which empties the model IP and
                // restores the "search" label, so the next click starts a new search.
                ipText.setText("");
                searchBtn.setText(ValuesUtils.getString(R.string.service_set_btn_search));
            }
        });
    }

    @Override
    public void removeHandler() {
        // This cancels a pending search timeout, so the receive loop is told to stop and the
        // multicast lock is released here. Closing the receive socket makes a blocked receive call
        // throw, which ends that thread's wait.
        handler.removeCallbacksAndMessages(null);
        isReceive = false;
        // The timeout may already have released the lock, so it is released here only while still
        // held.
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
        if (send_socket != null) {
            send_socket.close();
        }
        if (receive_socket != null) {
            receive_socket.close();
        }

    }

    /**
     * Each search starts one listener thread, which keeps reading until isReceive is cleared.
     */
    private void receiverUdpMessage() {
        new Thread() {
            @Override
            public void run() {
                // Replies longer than 20 bytes are cut to 20. The buffer is reused for every
                // packet, and the string below is built from all 20 bytes rather than the packet
                // length.
                byte[] buff = new byte[20];
                try {
                    if (receive_socket == null) {
                        receive_socket = new DatagramSocket(4002);
                        // A receive that gets nothing for 1.5 s throws SocketTimeoutException, an
                        // IOException caught below, so the loop re-checks isReceive.
                        receive_socket.setSoTimeout(1500);
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
                while (isReceive) {
                    try {
                        DatagramPacket receive_packet = new DatagramPacket(buff, buff.length);
                        if(receive_socket!=null){
                            receive_socket.receive(receive_packet);
                        }

                        String rMsg = new String(receive_packet.getData());

                        if (rMsg.contains("server+")) {
                            model.setIp(receive_packet.getAddress().toString().substring(1));
                            Log.e("AAA", "run: " + rMsg);
                            Log.e("AAA", "run: " + receive_packet.getAddress().toString());
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

}
