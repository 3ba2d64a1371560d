package com.ralrizo.elock.presenter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.adapter.ClientListRecyclerViewAdapter;
import com.ralrizo.elock.bean.CardBean;
import com.ralrizo.elock.contract.CheckInContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.CheckInModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CardUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.DialogUtils;
import com.ralrizo.elock.util.KeyUtils;
import com.ralrizo.elock.util.PopupWindowUtils;
import com.ralrizo.elock.util.StringUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.AddClientActivity;
import com.ralrizo.elock.view.activity.CheckInActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

public class CheckInPresenter implements CheckInContract.Presenter {
    private CheckInContract.View view;
    private CheckInContract.Model model;
    /**
     * Created with no Looper argument, so it binds to the thread that constructs the presenter.
     * The delayed runnables posted here change views, so the presenter has to be built on the main
     * thread. removeCallbacksAndMessages(null) on this handler cancels the status polling together
     * with any pending toast.
     */
    private Handler handler = new Handler();
    /**
     * Rebuilt on every click of either time field, so only the most recently opened picker is kept
     * here.
     */
    private TimePickerView timePickerView;
    private Bundle bundle;
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    /**
     * Both arrays stay null until initNFC fills them, and enableForegroundDispatch passes them to
     * the adapter as they are.
     */
    private IntentFilter[] mFilters;
    private String[][] mTechLists;
    private ClientListRecyclerViewAdapter adapter;
    /**
     * Replaced on every NFC read by readCardId. readCardTag, writeCard and writeBlankCard all use
     * this instance and expect readCardId to have connected it first.
     */
    private MifareClassic mifareClassic;
    /**
     * Set in setStartAndEndTimeText. createCheckInRecord greys both fields, and endTimeTv is also
     * the anchor view for the loading popup shown while a key is being sent.
     */
    private TextView startTimeTv;
    private TextView endTimeTv;
    /**
     * Captured by sendButtonListener so that asynchronous results can relabel the button as send,
     * reissue or resend.
     */
    private Button sendButton;
    /**
     * Set in sendButtonListener and used as the context for the loading popup and some warning
     * toasts. It is null until that method has run.
     */
    private Context context;
    /**
     * These result fields are assigned in radioGroupListener. readCardId clears them on every tag,
     * so a tag that arrives before that listener is installed would dereference null.
     */
    private TextView cardIdTv;
    private TextView cardRoomTv;
    private TextView cardFloorTv;
    private TextView cardBuildingTv;
    private TextView cardStartTv;
    private TextView cardEndTv;
    private TextView cardErrorTv;

    public CheckInPresenter(CheckInContract.View view) {
        this.view = view;
        this.model = new CheckInModel();
    }

    /**
     * Polls the lock status after a key has been sent. The senders reset the query counter to 0
     * and post this Runnable with a one-second delay, and each code-0 failure posts it again.
     * Trace: failures 1 to 9 leave the counter below 10 and keep polling, and the tenth failure
     * raises it to 10 and takes the final-failure branch, so at most ten queries run, about ten
     * seconds apart from network time.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The outcome comes back as success or as a failure code: 0 means the lock has not
            // confirmed yet and 1 means the send failed.
            model.getQueryLockStatusData(new IHttpCallBackListener() {
                @Override
                public void callBackSuccess() {
                    // The popup is dismissed at once and the success toast follows one second
                    // later on the handler, so the two do not overlap on screen.
                    PopupWindowUtils.setLoadingPopupWindowDismiss();
                    //发送成功
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_success, ValuesUtils.getString(R.string.send_card_toast_success));
                            // Clears any poll that is still queued so that no further status query
                            // starts after the result has been shown.
                            handler.removeCallbacksAndMessages(null);
                            // The send button routes to resendKey while the key id is non-zero.
                            // Resetting it to 0 makes the next press start a fresh send for the
                            // next client.
                            model.setKeyId(0);
                            // Marks the current client entry as sent so the refreshed list can
                            // show it. The size check skips the update when the list has been
                            // emptied, for example by removeHandler.
                            if (MyApplication.getInstance().getClientList().size() != 0) {
                                MyApplication.getInstance().getClientList().get(model.getCurrentIndex()).put("isSend", true);
                            }
                            refreshClientListData();
                            // Restores the label for the mode the screen was opened in: reissue
                            // for an existing check-in record and send for a new one.
                            if (model.isReissue()) {
                                sendButton.setText(ValuesUtils.getString(R.string.checkIn_btn_reissue));
                            } else {
                                sendButton.setText(ValuesUtils.getString(R.string.checkIn_btn_send));
                            }

                        }
                    }, 1000);
                }

                @Override
                public void callBackFail(int code) {
                    // The counter is raised before the limit test, so the check below counts
                    // failures that have already happened, including this one.
                    model.setQueryTime(model.getQueryTime() + 1);
                    if (model.getQueryTime() < 10) {
                        // Code 0 queues the same Runnable again. Any other code below the limit is
                        // handled only when it is 1; for other values the Runnable neither reposts
                        // nor dismisses the popup.
                        if (code == 0) {
                            //等待成功
                            handler.postDelayed(runnable, 1000);
                        } else if (code == 1) {
                            //发送失败
                            PopupWindowUtils.setLoadingPopupWindowDismiss();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_fail, ValuesUtils.getString(R.string.send_card_toast_fail));
                                    handler.removeCallbacksAndMessages(null);
                                    sendButton.setText(ValuesUtils.getString(R.string.checkIn_btn_resend));
                                }
                            }, 1000);
                        }
                    } else {
                        //发送失败
                        PopupWindowUtils.setLoadingPopupWindowDismiss();
                        // Once the limit is reached the code value is ignored, and the outcome is
                        // shown as the same failure as code 1, with the button relabelled resend.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_fail, ValuesUtils.getString(R.string.send_card_toast_fail));
                                handler.removeCallbacksAndMessages(null);
                                sendButton.setText(ValuesUtils.getString(R.string.checkIn_btn_resend));
                            }
                        }, 1000);

                    }
                }
            });

        }
    };

    /**
     * 标题栏返回键监听
     */
    @Override
    public void titleBarListener(final CustomTitleBar titleBar, final CheckInActivity checkInActivity) {
        // The left button closes the activity and then hides the soft keyboard using the title
        // bar's window token, so a keyboard opened by the edit fields does not stay up after the
        // screen closes.
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                checkInActivity.finish();
                InputMethodManager imm = (InputMethodManager) checkInActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(titleBar.getWindowToken(), 0);
                }
            }

            @Override
            public void onRightClick() {

            }
        });
        //获取intent中的参数
        bundle = checkInActivity.getIntent().getExtras();
        // Without extras the title stays unset and no room data is requested. room, floor and
        // building may be null strings if the caller left them out, and a missing roomId reads as
        // 0.
        if (bundle != null) {
            String room = bundle.getString("room");
            //设置标题栏标题
            titleBar.setTitleText(room + " - " + ValuesUtils.getString(R.string.checkIn_title));
            // The room fields are stored in the model before getRoomNumberData runs, because that
            // query runs after them and is the last step here.
            model.setRoom(room);
            model.setFloor(bundle.getString("floor"));
            model.setBuilding(bundle.getString("building"));
            model.setRoomId(bundle.getInt("roomId"));

            model.getRoomNumberData();
        }

    }

    /**
     * NFC初始化
     */
    @Override
    public void initNFC(CheckInActivity checkInActivity) {
        // getDefaultAdapter returns null on devices without NFC hardware. The enable and disable
        // methods check for null, so the screen still works on such devices but never reads tags.
        nfcAdapter = NfcAdapter.getDefaultAdapter(checkInActivity);
        // The PendingIntent targets CheckInActivity itself, so while foreground dispatch is active
        // a tapped tag is delivered to this screen instead of to another app. The activity then
        // passes the intent to readCardId.
        pendingIntent = PendingIntent.getActivity(checkInActivity, 0, new Intent(checkInActivity, CheckInActivity.class), 0);
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        IntentFilter tag = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        mFilters = new IntentFilter[]{ndef, tech, tag};
        // Each inner array holds a single technology. Foreground dispatch matches a tag when all
        // the technologies of any one inner array are present, so a tag exposing any one of these
        // six matches, and Mifare Classic cards qualify through NfcA.
        mTechLists = new String[][]{new String[]{IsoDep.class.getName()}, new String[]{NfcA.class.getName()},
                new String[]{NfcB.class.getName()}, new String[]{NfcV.class.getName()},
                new String[]{NfcF.class.getName()}, new String[]{Ndef.class.getName()}};
    }

    /**
     * NFC调用启动前台调度系统
     */
    @Override
    public void enableForegroundDispatch(CheckInActivity checkInActivity) {
        // Dispatch is enabled only when the adapter exists and NFC is switched on. If NFC is off
        // at this point, tags are not captured until this method is called again.
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            nfcAdapter.enableForegroundDispatch(checkInActivity, pendingIntent, mFilters, mTechLists);
        }
    }

    /**
     * NFC调用禁用前台调度系统
     */
    @Override
    public void disableForegroundDispatch(CheckInActivity checkInActivity) {
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            nfcAdapter.disableForegroundDispatch(checkInActivity);
        }
    }

    /**
     * NFC读卡器读取卡号
     */
    @Override
    public void readCardId(final CheckInActivity checkInActivity, Intent intent, EditText cardNumberEt) {
        //监听从NFC返回的数据
        checkInActivity.setIntent(intent);
        //处理该intent
        final String action = checkInActivity.getIntent().getAction();
        // All result fields are cleared before the mode check, so even in password or QR mode a
        // tap wipes the card panel. If the card-number TextWatcher from
        // cardInputAndPhoneInputListener is attached to this field, clearing it also stores an
        // empty card number in the model.
        cardNumberEt.setText("");
        cardErrorTv.setText("");
        cardIdTv.setText("");
        cardRoomTv.setText("");
        cardFloorTv.setText("");
        cardBuildingTv.setText("");
        cardStartTv.setText("");
        cardEndTv.setText("");
        // Password and QR-code modes use no tag data, so the method stops once the fields are
        // cleared.
        if (model.getRadioText().equals("password") || model.getRadioText().equals("qrCode")) {
            return;
        }
        //判断是否检测到了Tag标签
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
            //取出封装在intent中的TAG
            Tag tag = checkInActivity.getIntent().getParcelableExtra(NfcAdapter.EXTRA_TAG);
            //获取卡ID
            byte[] myid = tag.getId();
            // Two converters produce the ID strings: the KeyUtils form goes into the model and
            // later drives the sector key and the XOR data, while the StringUtils form is only
            // displayed. In card mode, if the card-number watcher is attached, setting the
            // displayed form replaces the model value with it.
            final String num = KeyUtils.byteArrayToHexString(myid);
            final String num2 = StringUtils.ByteArrayToHexString(myid);
            model.setCardNumber(num);
            //在线卡时显示（16进制下的卡号）
            if (model.getRadioText().equals("card")) {
                // Only the online-card mode shows the ID. The offline mode shows its results in
                // the separate info fields filled by readCardTag.
                cardNumberEt.setText(num2);
            }
            //判断是否为MifareClassic卡(M1卡)
            mifareClassic = MifareClassic.get(tag);
            //如果是离线卡并且非m1卡，提示读卡失败
            if (mifareClassic == null && model.getRadioText().equals("offline_card")) {
                CustomToastUtils.showIconAndText(checkInActivity, R.drawable.toast_fail, ValuesUtils.getString(R.string.send_card_nfc_read_fail));
                return;
            }
            //如果是离线卡且为m1卡，读取扇区
            if (model.getRadioText().equals("offline_card") && model.getFactoryCode() != null && model.getClientCode() != null) {
                // The offline read needs both codes, which radioGroupListener requests when
                // offline mode is chosen. While either is still null the tap ends after storing
                // the card ID, with no message. Index 0 marks this as a first read, which may lead
                // to writing the card.
                try {
                    mifareClassic.connect();
                    readCardTag(0);
                } catch (IOException e) {
                    ToastUtils.showShort(e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读扇区数据
     */
    @Override
    public void readCardTag(final int index) {
        //sectorCount扇区数
        int sectorCount = mifareClassic.getSectorCount();
        //对所有扇区进行读取
        for (int j = 0; j < sectorCount; j++) {
            // The sector key is derived from the card ID, so one card uses the same key for every
            // sector. A sector whose authentication returns false is skipped without a message,
            // and the loop moves on to the next one.
            try {
                //获取扇区密钥
                byte[] sectorKey = KeyUtils.getSectorKey(model.getCardNumber());
                //进行扇区验证
                boolean verification = mifareClassic.authenticateSectorWithKeyA(j, sectorKey);
                //验证成功
                if (verification) {
                    //保存扇区号
                    model.setSectorNumber(j);
                    //对数据区块进行循环读取
                    //每个扇区的块数
                    int blockCount = mifareClassic.getBlockCountInSector(j);
                    //该扇区第一块的块号
                    int bIndex = mifareClassic.sectorToBlock(j);
                    // The three strings keep the decoded hex of the first three blocks of the
                    // sector, in order; they stay empty if the sector has fewer blocks.
                    CardBean bean = new CardBean();
                    StringBuilder cardInfo = new StringBuilder();
                    String cardInfo0 = "";
                    String cardInfo1 = "";
                    String cardInfo2 = "";
                    // Every block in the sector is read and decoded, but only blocks 0, 1 and 2
                    // are kept. Blocks after the third, such as the sector trailer, are read and
                    // then discarded.
                    for (int i = 0; i < blockCount; i++) {
                        //读取块内数据
                        byte[] data = mifareClassic.readBlock(bIndex);
                        //用卡号进行异或
                        byte[] keyId = KeyUtils.getByteArray(model.getCardNumber());
                        // The same two keyXor calls, with the same arguments and in the same
                        // order, are applied in writeCard and writeBlankCard before writing. A
                        // block they produced is therefore read back through exactly the same
                        // transform.
                        data = KeyUtils.keyXor(data, keyId, 1);
                        //对数据再次进行异或
                        data = KeyUtils.keyXor(data, KeyUtils.KEY_DECRYPT, 0);
                        if (i == 0) {
                            cardInfo0 = KeyUtils.byteArrayToHexString(data);
                        } else if (i == 1) {
                            cardInfo1 = KeyUtils.byteArrayToHexString(data);
                        } else if (i == 2) {
                            cardInfo2 = KeyUtils.byteArrayToHexString(data);
                        }
                        bIndex++;
                    }
                    //第一块中的出厂密码
                    String factoryCode = cardInfo0.substring(0, 8);
                    //第一块中的客户密码
                    String clientCode = cardInfo0.substring(8, 16);
                    //判断出厂密码和客户密码是否一致
                    if (factoryCode.equals(model.getFactoryCode()) && clientCode.equals(model.getClientCode())) {
                        // With three 16-byte blocks in hex, the joined string has 96 characters.
                        // The last two characters are the stored checksum, and CardUtils.check
                        // runs over the first 94, which matches writeCard computing the checksum
                        // before appending it to block 2.
                        cardInfo.append(cardInfo0);
                        cardInfo.append(cardInfo1);
                        cardInfo.append(cardInfo2);
                        //记录下最后一个字节作为校验和
                        String checkSum = cardInfo.substring(cardInfo.length() - 2);
                        //如果校验通过
                        if (Integer.parseInt(checkSum, 16) == CardUtils.check(cardInfo.toString().substring(0, cardInfo.length() - 2))) {
                            // The bean is filled only after the codes and the checksum both pass.
                            // Its card type then decides the branch: 4 is a room card, 0 is blank,
                            // and any other value is described in the error field.
                            CardUtils.read(cardInfo0, 0, bean);
                            CardUtils.read(cardInfo1, 1, bean);
                            CardUtils.read(cardInfo2, 2, bean);
                            //如果是房卡，查询并显示卡信息
                            if (bean.getCardType() == 4) {
                                // A successful query means the room card is already known. Its
                                // building, room and floor come from the model, while the validity
                                // window comes from the times encoded on the card itself.
                                model.getCardInfoData(new IHttpCallBackListener() {
                                    @Override
                                    public void callBackSuccess() {
                                        // Index 0 is a plain tap, so a known card is reported as
                                        // already in use. Index 1 is the read-back that writeCard
                                        // starts after writing, so the same result is reported as
                                        // a successful issue instead.
                                        if (index == 0) {
                                            cardErrorTv.setText(ValuesUtils.getString(R.string.checkIn_tv_offline_card_used));
                                        } else {
                                            CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(), R.drawable.toast_success, ValuesUtils.getString(R.string.checkIn_toast_success));
                                        }
                                        cardIdTv.setText(model.getCardNumber());
                                        cardBuildingTv.setText(model.getCardBuilding());
                                        cardRoomTv.setText(model.getCardRoom());
                                        cardFloorTv.setText(model.getCardFloor());
                                        cardStartTv.setText(TimeUtils.millis2String(bean.getStartTime()));
                                        cardEndTv.setText(TimeUtils.millis2String(bean.getEndTime()));
                                    }

                                    @Override
                                    public void callBackFail(int error) {
                                        //发送离线卡
                                        if (error == 1 && index == 0) {
                                            // Only a first read (index 0) with error code 1 leads
                                            // to issuing. If there is no check-in record yet and
                                            // the room is not empty, the tap stops with the
                                            // occupied message; a room with an existing record
                                            // skips this check.
                                            if (model.getRoomCheckinRecordId() == 0 && !model.isEmptyRoom()) {
                                                //toast提示
                                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, -200);
                                                ToastUtils.showShort(ValuesUtils.getString(R.string.checkIn_toast_checkIn));
                                                return;
                                            }
                                            // The current-client lookup runs first, and -1 leads
                                            // to the add-client message instead of any card write.
                                            model.getClientListCurrentIndex();
                                            if (model.getCurrentIndex() == -1) {
                                                //toast提示：请添加用户
                                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, -200);
                                                ToastUtils.showShort(ValuesUtils.getString(R.string.checkIn_toast_add_client));
                                            } else if (model.getRoomCheckinRecordId() == 0) {
                                                // For a new record the window must be strictly
                                                // increasing: equal start and end times are rejected
                                                // too. createCheckInRecord then calls
                                                // sendOfflineCard in offline mode, which ends in
                                                // writeCard.
                                                if (model.getStartTime() >= model.getEndTime()) {
                                                    cardErrorTv.setText(ValuesUtils.getString(R.string.send_password_tv_error_time));
                                                } else {
                                                    createCheckInRecord();
                                                }
                                            } else {
                                                sendOfflineCard();
                                            }
                                        }
                                    }
                                });
                            } else if (bean.getCardType() == 0) {
                                //如果是空白卡,写入信息
                                if (index == 0) {
                                    // A blank card passes through the same occupancy, client and
                                    // time checks as an unregistered room card. The read-back
                                    // after a write (index 1) never reaches here with type 0,
                                    // because it is skipped.
                                    if (model.getRoomCheckinRecordId() == 0 && !model.isEmptyRoom()) {
                                        //toast提示
                                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, -200);
                                        ToastUtils.showShort(ValuesUtils.getString(R.string.checkIn_toast_checkIn));
                                        return;
                                    }
                                    model.getClientListCurrentIndex();
                                    if (model.getCurrentIndex() == -1) {
                                        //toast提示：请添加用户
                                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, -200);
                                        ToastUtils.showShort(ValuesUtils.getString(R.string.checkIn_toast_add_client));
                                    } else if (model.getRoomCheckinRecordId() == 0) {
                                        if (model.getStartTime() >= model.getEndTime()) {
                                            cardErrorTv.setText(ValuesUtils.getString(R.string.send_password_tv_error_time));
                                        } else {
                                            //生成入住记录
                                            createCheckInRecord();
                                        }
                                    } else {
                                        // 发送离线卡
                                        sendOfflineCard();
                                    }
                                }
                            } else {
                                //其他卡类型显示对应说明
                                cardErrorTv.setText(StringUtils.transformCardInfo(bean.getCardType()));
                            }

                        } else {
                            //校验失败，写入空白卡数据
                            if (index == 0) {
                                // A checksum mismatch on a first read rewrites the sector as a
                                // blank card carrying the matching codes. The next tap then reads
                                // it as type 0 and can issue it.
                                writeBlankCard();
                            }

                        }
                    } else {
                        //出厂密码或客户密码不一致，提示卡无效
                        cardErrorTv.setText(ValuesUtils.getString(R.string.checkIn_tv_offline_card_invalid));
                    }
                }
            } catch (IOException e) {
                // The exception is caught inside the loop, so a sector that loses the connection
                // still lets the following sectors be tried. Each failure shows its own toast.
                ToastUtils.showShort(e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 写离线房卡
     */
    @Override
    public void writeCard() {
        //工厂密码和客户密码
        String one = model.getFactoryCode() + model.getClientCode();
        // Block 0 is the two codes, then type byte 04 for a room card, then seven zero bytes. With
        // 8-character codes, which readCardTag's comparison expects, this is 16 + 2 + 14 = 32 hex
        // characters, one 16-byte block.
        StringBuilder os0 = new StringBuilder(one);
        //添加类型（房卡类型）
        os0.append("04");
        //禁用
        os0.append("00000000000000");
        //四位房间号
        String roomId = "" + String.format("%04X", model.getRoomNum());
        // Block 1 is the room number in 4 hex digits, then building and floor in 2 each, then 12
        // zero bytes. The room must fit in 0 to 65535 and building and floor in 0 to 255 to keep
        // the block at 32 characters; building 3 becomes "03".
        StringBuilder os1 = new StringBuilder(roomId);
        String buildId = "" + String.format("%02X", model.getBuildingNum());
        os1.append(buildId);
        String floorId = "" + String.format("%02X", model.getFloorNum());
        os1.append(floorId);
        //其余禁用
        os1.append("000000000000000000000000");
        //禁用
        StringBuilder os2 = new StringBuilder("00");
        //电梯权限（是否启用）
        String level = "";
        // The elevator permission flag comes from openLockCheckBoxListener: 01 when the box is
        // checked and 00 otherwise.
        if (model.isLevel()) {
            level = "01";
        } else {
            level = "00";
        }
        os2.append(level);
        os2.append("00");
        //开始时间（秒）
        String startTime = "" + String.format("%08X", model.getStartTime() / 1000);
        // Times are stored as whole seconds in 8 hex digits, and the division drops the
        // milliseconds. For example, 86,400,000 ms becomes 86,400 s, written "00015180". Block 2
        // then holds 2 + 2 + 2 + 8 + 8 + 8 = 30 characters before the checksum.
        os2.append(startTime);
        //结束时间（秒）
        String endTime = "" + String.format("%08X", model.getEndTime() / 1000);
        os2.append(endTime);
        //当前系统时间（秒）
        String nowTime = "" + String.format("%08X", System.currentTimeMillis() / 1000);
        os2.append(nowTime);
        //最后一个字节为校验值
        int sub = CardUtils.check(os0.toString() + os1.toString() + os2.toString());
        String sub1 = "" + String.format("%02X", sub);
        os2.append(sub1);

        // Each 32-character hex string is converted to 16 bytes before the XOR steps, in the
        // layout that writeBlock expects for one Mifare Classic block.
        byte[] os0Ba = KeyUtils.getByteArray(os0.toString());
        byte[] os1Ba = KeyUtils.getByteArray(os1.toString());
        byte[] os2Ba = KeyUtils.getByteArray(os2.toString());
        byte[][] os = {os0Ba, os1Ba, os2Ba};
        try {
            // 扇区A密码验证
            //扇区密码
            byte[] sectorKey = KeyUtils.getSectorKey(model.getCardNumber());
            // The sector recorded during the preceding readCardTag is authenticated again with the
            // ID-derived key. If authentication returns false, nothing is written, nothing is
            // shown, and the client is not marked as sent.
            boolean writeCard = mifareClassic.authenticateSectorWithKeyA(model.getSectorNumber(), sectorKey);
            if (writeCard) {
                int writeBlock = mifareClassic.sectorToBlock(model.getSectorNumber());
                for (int i = 0; i < os.length; i++) {
                    //异或
                    byte[] data = os[i];
                    byte[] keyId = KeyUtils.getByteArray(model.getCardNumber());
                    data = KeyUtils.keyXor(data, keyId, 1);
                    data = KeyUtils.keyXor(data, KeyUtils.KEY_DECRYPT, 0);
                    // Blocks 0 to 2 of the sector are written in order starting at its first
                    // block, so an exception partway through can leave only some of them written.
                    mifareClassic.writeBlock(writeBlock + i, data);
                }
                // After a complete write the key id is reset, the current client is marked sent,
                // and the list is refreshed. The card is then read again with index 1, which
                // reports success through the card-info query instead of writing again.
                model.setKeyId(0);
                MyApplication.getInstance().getClientList().get(model.getCurrentIndex()).put("isSend", true);
                refreshClientListData();
                //读扇区
                readCardTag(1);
            }
        } catch (IOException e) {
            //写入异常时删除该卡记录，提示发送失败
            model.getDeleteOneCardData(new IHttpCallBackListener() {
                @Override
                public void callBackSuccess() {
                    // The card record is deleted on the server before the failure is reported, so
                    // the user sees the fail toast only when the delete succeeds; a failed delete
                    // shows nothing.
                    CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_fail, ValuesUtils.getString(R.string.send_card_toast_fail));
                }

                @Override
                public void callBackFail(int error) {

                }
            });
            e.printStackTrace();
        }
    }

    /**
     * 写空白卡
     */
    @Override
    public void writeBlankCard() {
        //工厂密码和客户密码
        String one = model.getFactoryCode() + model.getClientCode();
        // Block 0 of a blank card keeps the two codes, so a later readCardTag still accepts the
        // card, and puts zeros in the type byte (00) and the rest of the block.
        StringBuilder os0 = new StringBuilder(one);
        //添加禁用（空白卡类型）
        os0.append("0000000000000000");

        // Block 1 is all zeros: 32 hex characters, 16 bytes.
        StringBuilder os1 = new StringBuilder("00000000000000000000000000000000");

        // Block 2 is 30 zeros plus the two-character checksum, so the three blocks keep the same
        // lengths as in writeCard and the read-side checksum test works unchanged.
        StringBuilder os2 = new StringBuilder("000000000000000000000000000000");

        //最后一个字节为校验值
        int sub = CardUtils.check(os0.toString() + os1.toString() + os2.toString());
        String sub1 = "" + String.format("%02X", sub);
        os2.append(sub1);
        byte[] os0Ba = KeyUtils.getByteArray(os0.toString());
        byte[] os1Ba = KeyUtils.getByteArray(os1.toString());
        byte[] os2Ba = KeyUtils.getByteArray(os2.toString());
        byte[][] os = {os0Ba, os1Ba, os2Ba};
        try {
            // 扇区A密码验证
            //扇区密码
            byte[] sectorKey = KeyUtils.getSectorKey(model.getCardNumber());
            // Uses the sector saved by readCardTag just before it called this method.
            // Authentication failure or an IO error leaves the card unchanged, and only a stack
            // trace is printed.
            boolean writeCard = mifareClassic.authenticateSectorWithKeyA(model.getSectorNumber(), sectorKey);
            if (writeCard) {
                int writeBlock = mifareClassic.sectorToBlock(model.getSectorNumber());
                for (int i = 0; i < os.length; i++) {
                    //异或
                    byte[] data = os[i];
                    byte[] keyId = KeyUtils.getByteArray(model.getCardNumber());
                    data = KeyUtils.keyXor(data, keyId, 1);
                    data = KeyUtils.keyXor(data, KeyUtils.KEY_DECRYPT, 0);
                    mifareClassic.writeBlock(writeBlock + i, data);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化开始时间和结束时间
     */
    @Override
    public void setStartAndEndTimeText(CheckInActivity checkInActivity, TextView startTimeText, TextView endTimeText, Button sendBtn) {
        // The presence of the roomCheckinRecordId key chooses the mode. With the key, the screen
        // reissues keys for an existing stay; without it, a new check-in is created. The extras
        // are read again here rather than reused from titleBarListener.
        bundle = checkInActivity.getIntent().getExtras();
        startTimeTv = startTimeText;
        endTimeTv = endTimeText;
        if (bundle != null) {
            if (bundle.containsKey("roomCheckinRecordId")) {
                // In reissue mode the window comes from the record and is greyed out, and the time
                // pickers refuse to open because the record id is non-zero.
                model.setStartTime(bundle.getLong("checkInTime"));
                model.setEndTime(bundle.getLong("checkOutTime"));
                model.setRoomCheckinRecordId(bundle.getInt("roomCheckinRecordId"));
                model.setReissue(true);
                startTimeText.setText(model.getStartTimeDate());
                endTimeText.setText(model.getEndTimeDate());
                startTimeText.setTextColor(checkInActivity.getResources().getColor(R.color.color_gray));
                endTimeText.setTextColor(checkInActivity.getResources().getColor(R.color.color_gray));
                sendBtn.setText(ValuesUtils.getString(R.string.checkIn_btn_reissue));
                // The user list is loaded asynchronously and refreshClientListData dereferences
                // the adapter. clientListRecyclerViewListener must therefore have created the
                // adapter before this callback runs.
                model.getRoomInfoData();
                model.getRecordAllUserData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        refreshClientListData();
                    }

                    @Override
                    public void callBackFail(int error) {

                    }
                });
            } else {
                // A new check-in defaults to a 24-hour stay from now: 24 * 1000 * 3600 =
                // 86,400,000 ms added to the current time.
                model.setStartTime(System.currentTimeMillis());
                model.setEndTime(System.currentTimeMillis() + 24 * 1000 * 3600);
                model.setRoomClassId(bundle.getInt("roomClassId"));
                model.setRoomClassName(bundle.getString("roomClassName"));
                model.setLockHardwareId(bundle.getString("lockHardwareId"));
                model.setReissue(false);
                startTimeText.setText(model.getStartTimeDate());
                endTimeText.setText(model.getEndTimeDate());
                // The room status is checked as soon as the screen opens. The occupied warning
                // appears at once, and the send button and NFC paths check isEmptyRoom again
                // before issuing.
                model.getEmptyRoomStatusData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {

                    }

                    @Override
                    public void callBackFail(int error) {
                        //提示房间已入住
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, -200);
                        ToastUtils.showShort(ValuesUtils.getString(R.string.checkIn_toast_checkIn));
                    }
                });
            }
        }

    }

    /**
     * 开始时间监听
     */
    @Override
    public void startTimeOnClickListener(final Context context, final TextView startTimeText) {
        startTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-zero record id means the window belongs to an existing record, so the
                // picker does not open.
                if (model.getRoomCheckinRecordId() != 0) {
                    return;
                }
                //时间选择器
                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so month 0, day 1 is the first of January and
                // month 11, day 31 in the end limit is the last of December. The hour and minute
                // fields keep the current time.
                startDate.set(2000,0,1);
                //结束时间
                Calendar endDate = Calendar.getInstance();
                endDate.set(2500,11,31);
                // A new picker is built on every click and preselects the current model start
                // time. After a choice, the room status query runs again and shows the occupied
                // message if it fails.
                timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        startTimeText.setText(model.startDate2String(date));
                        //查询房间状态
                        model.getEmptyRoomStatusData(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {

                            }

                            @Override
                            public void callBackFail(int error) {
                                //提示房间已入住
                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, -200);
                                ToastUtils.showShort(ValuesUtils.getString(R.string.checkIn_toast_checkIn));
                            }
                        });
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                        .setCancelText(ValuesUtils.getString(R.string.send_password_tpv_cancel))//取消按钮文字
                        .setSubmitText(ValuesUtils.getString(R.string.send_password_tpv_confirm))//确认按钮文字
                        .setContentTextSize(18)//滚轮文字大小
                        .setTitleSize(17)//标题文字大小
                        .setTitleText(ValuesUtils.getString(R.string.send_password_tpv_title))//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setDividerColor(ValuesUtils.getColor(R.color.color_8a8a8a))
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(ValuesUtils.getColor(R.color.color_4C7BFF))//确定按钮文字颜色
                        .setCancelColor(ValuesUtils.getColor(R.color.color_4C7BFF))//取消按钮文字颜色
                        .setTitleBgColor(ValuesUtils.getColor(R.color.color_F9F9F9))//标题背景颜色
                        .setBgColor(Color.WHITE)//滚轮背景颜色
                        .setDate(model.getCalendar(model.getStartTime()))//默认选中当前开始时间
                        .setRangDate(startDate,endDate)//起始终止年月日设定
                        .setLineSpacingMultiplier(2.0f)//行间距
                        .setTextXOffset(0, 20, 50, 0, -20, -40)//设置数字label位置偏移量
                        .setLabel("", "", "", "", "", "")
                        .build();
                //dialog显示
                timePickerView.show();
            }
        });
    }

    /**
     * 结束时间监听
     */
    @Override
    public void endTimeOnClickListener(final Context context, final TextView endTimeText) {
        endTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like the start-time listener but preselects the model's end time and
                // passes the choice to endDate2String. Neither listener compares start and end;
                // that check happens at send time.
                if (model.getRoomCheckinRecordId() != 0) {
                    return;
                }
                //时间选择器
                //开始时间
                Calendar startDate = Calendar.getInstance();
                startDate.set(2000,0,1);
                //结束时间
                Calendar endDate = Calendar.getInstance();
                endDate.set(2500,11,31);
                timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        endTimeText.setText(model.endDate2String(date));
                        //查询房间状态
                        model.getEmptyRoomStatusData(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {

                            }

                            @Override
                            public void callBackFail(int error) {
                                //提示房间已入住
                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, -200);
                                ToastUtils.showShort(ValuesUtils.getString(R.string.checkIn_toast_checkIn));
                            }
                        });
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                        .setCancelText(ValuesUtils.getString(R.string.send_password_tpv_cancel))//取消按钮文字
                        .setSubmitText(ValuesUtils.getString(R.string.send_password_tpv_confirm))//确认按钮文字
                        .setContentTextSize(18)//滚轮文字大小
                        .setTitleSize(17)//标题文字大小
                        .setTitleText(ValuesUtils.getString(R.string.send_password_tpv_title))//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setDividerColor(ValuesUtils.getColor(R.color.color_8a8a8a))
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(ValuesUtils.getColor(R.color.color_4C7BFF))//确定按钮文字颜色
                        .setCancelColor(ValuesUtils.getColor(R.color.color_4C7BFF))//取消按钮文字颜色
                        .setTitleBgColor(ValuesUtils.getColor(R.color.color_F9F9F9))//标题背景颜色
                        .setBgColor(Color.WHITE)//滚轮背景颜色
                        .setDate(model.getCalendar(model.getEndTime()))// 默认选中当前结束时间
                        .setRangDate(startDate,endDate)//起始终止年月日设定
                        .setLineSpacingMultiplier(2.0f)
                        .setTextXOffset(0, 20, 50, 0, -20, -40)//设置数字label位置偏移量
                        .setLabel("", "", "", "", "", "")
                        .build();
                //dialog显示
                timePickerView.show();
            }
        });
    }

    /**
     * 初始化客户列表
     */
    @Override
    public void clientListRecyclerViewListener(final CheckInActivity checkInActivity, RecyclerView recyclerView) {
        //创建客户列表适配器
        adapter = new ClientListRecyclerViewAdapter(checkInActivity, model.getClientDataList());
        //设置布局管理器，列表垂直排列
        LinearLayoutManager layoutManager = new LinearLayoutManager(checkInActivity, LinearLayoutManager.VERTICAL, false);
        // A vertical layout with fixed size, since the item count changes without the list
        // changing its own size on screen.
        recyclerView.setLayoutManager(layoutManager);
        //用于优化，如果可以明确知道Item布局大小不影响RecyclerView的宽高，那设置setHasFixedSize(true)能够优化性能
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // A tapped row opens AddClientActivity with its position, so the client at that position
        // is edited. The add button passes -1 to create a new one.
        adapter.setItemClickListener(new ClientListRecyclerViewAdapter.IItemOnClickListener() {
            @Override
            public void itemOnClick(int position) {
                //修改用户信息
                Intent intent = new Intent(checkInActivity, AddClientActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                intent.putExtras(bundle);
                checkInActivity.startActivity(intent);
            }
        });
        adapter.setButtonClickLister(new ClientListRecyclerViewAdapter.IButtonOnClickListener() {
            @Override
            public void buttonOnClick(final int position) {
                //确认删除用户
                DialogUtils.showHintDialog(checkInActivity, ValuesUtils.getString(R.string.add_client_dialog_delete), new DialogUtils.IHintDialogListener() {
                    @Override
                    public void confirmListener() {
                        // The client is removed from the application-wide list and the list is
                        // then given back to the model before the adapter is notified, so the
                        // adapter sees the new contents.
                        MyApplication.getInstance().getClientList().remove(position);
                        model.setClientDataList(MyApplication.getInstance().getClientList());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void cancelListener() {

                    }
                });
            }
        });

    }

    /**
     * 添加客户按钮监听
     */
    @Override
    public void addClientBtnListener(final CheckInActivity checkInActivity, Button addBtn) {
        addBtn.setOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // At most ten clients per room: the add screen opens only while the model's list holds
            // fewer than ten entries.
            if (model.getClientDataList().size() >= 10) {
                //该房间最多添加10个用户
                CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_warning, ValuesUtils.getString(R.string.checkIn_toast_user));
            } else {
                //添加用户按钮监听
                Intent intent = new Intent(checkInActivity, AddClientActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("index", -1);
                intent.putExtras(bundle);
                checkInActivity.startActivity(intent);
            }
        });
    }

    /**
     * 更新客户列表
     */
    @Override
    public void refreshClientListData() {
        // The application-wide list is the source. The model is given it again and the adapter
        // redraws, which throws if clientListRecyclerViewListener has not created the adapter yet.
        model.setClientDataList(MyApplication.getInstance().getClientList());
        adapter.notifyDataSetChanged();
    }

    /**
     * 单选按钮监听
     */
    @Override
    public void radioGroupListener(RadioGroup radioGroup, LinearLayout passwordEdt, LinearLayout onlineCardEdt, LinearLayout phoneEdt, LinearLayout offlineInfoEdt, TextView cardErrorTv, Button sendBtn, EditText cardNumberEdt, TextView cardId, TextView cardBuilding, TextView cardRoom, TextView cardFloor, TextView cardStart, TextView cardEnd, EditText phoneNumberEdt) {
        // Stores the card-result views for readCardId and readCardTag, which run later from NFC
        // intents and have no other way to reach them.
        cardIdTv = cardId;
        cardRoomTv = cardRoom;
        cardFloorTv = cardFloor;
        cardBuildingTv = cardBuilding;
        cardStartTv = cardStart;
        cardEndTv = cardEnd;
        this.cardErrorTv = cardErrorTv;
        //设置单选按钮对应功能的显示与隐藏
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.online_password_rb:
                        // Each mode shows its own input panel and hides the others, and stores a
                        // mode string that sendButtonListener, readCardId and createCheckInRecord
                        // compare against.
                        passwordEdt.setVisibility(View.VISIBLE);
                        onlineCardEdt.setVisibility(View.GONE);
                        phoneEdt.setVisibility(View.GONE);
                        offlineInfoEdt.setVisibility(View.GONE);
                        sendBtn.setVisibility(View.VISIBLE);
                        model.setRadioText("password");
                        break;
                    case R.id.online_card_rb:
                        passwordEdt.setVisibility(View.GONE);
                        onlineCardEdt.setVisibility(View.VISIBLE);
                        phoneEdt.setVisibility(View.GONE);
                        offlineInfoEdt.setVisibility(View.GONE);
                        sendBtn.setVisibility(View.VISIBLE);
                        model.setRadioText("card");
                        break;
                    case R.id.qr_code_rb:
                        passwordEdt.setVisibility(View.GONE);
                        onlineCardEdt.setVisibility(View.GONE);
                        phoneEdt.setVisibility(View.VISIBLE);
                        offlineInfoEdt.setVisibility(View.GONE);
                        sendBtn.setVisibility(View.VISIBLE);
                        model.setRadioText("qrCode");
                        //获取当前用户的手机号码
                        model.getClientListCurrentIndex();
                        // The phone field is pre-filled from the current client's phoneNumber
                        // entry when a client is found and the number is not empty, and the model
                        // is updated to match.
                        if (model.getCurrentIndex() != -1) {
                            String phoneNumber = (String) model.getClientDataList().get(model.getCurrentIndex()).get("phoneNumber");
                            if (!phoneNumber.isEmpty()) {
                                phoneNumberEdt.setText(phoneNumber);
                                model.setPhoneNumber(phoneNumber);
                            }
                        }
                        break;
                    case R.id.offline_card_rb:
                        passwordEdt.setVisibility(View.GONE);
                        onlineCardEdt.setVisibility(View.GONE);
                        phoneEdt.setVisibility(View.GONE);
                        offlineInfoEdt.setVisibility(View.VISIBLE);
                        // Offline mode hides the send button because issuing starts from an NFC
                        // tap handled in readCardId instead.
                        sendBtn.setVisibility(View.GONE);
                        model.setRadioText("offline_card");
                        // The codes are fetched only while either one is still missing, so
                        // returning to offline mode does not query again. readCardTag needs both
                        // to validate cards.
                        if (model.getFactoryCode() == null || model.getClientCode() == null) {
                            //获取出厂密码和客户密码
                            model.getFactoryCodeAndClientCode(new IHttpCallBackListener() {
                                @Override
                                public void callBackSuccess() {

                                }

                                @Override
                                public void callBackFail(int error) {
                                    //给出提示请添加用户
                                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, -200);
                                    ToastUtils.showShort(ValuesUtils.getString(R.string.checkIn_toast_add_client));
                                }
                            });
                        }
                        break;
                }
                // Every mode change clears the card number and all result fields, so no value read
                // in one mode is shown after switching to another.
                cardNumberEdt.setText("");
                cardErrorTv.setText("");
                cardId.setText("");
                cardRoom.setText("");
                cardFloor.setText("");
                cardBuilding.setText("");
                cardStart.setText("");
                cardEnd.setText("");
            }
        });
    }

    /**
     * 随机按钮和密码编辑框点击监听
     */
    @Override
    public void randomBtnAndPasswordInputListener(final EditText passwordEdt, Button randomBtn) {
        //密码编辑框点击监听
        passwordEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cursor is hidden when a random password is filled in and shown again when
                // the field is tapped for typing.
                passwordEdt.setCursorVisible(true);
            }
        });

        //密码编辑框文本变化监听
        passwordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The model password always follows the trimmed field text, so surrounding spaces
                // are never sent.
                model.setPassword(passwordEdt.getText().toString().trim());
            }
        });

        //生成随机密码按钮监听，对应的设置密码编辑框显示的值
        randomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                passwordEdt.setCursorVisible(false);
                // The random password is stored and also shown. Setting the text then fires the
                // watcher above, which stores the trimmed field text, so the model ends up holding
                // exactly what is displayed.
                model.setPassword(model.getRandomPassword());
                passwordEdt.setText(model.getRandomPassword());
            }
        });
    }

    /**
     * 卡号或手机号码编辑框监听
     */
    @Override
    public void cardInputAndPhoneInputListener(final EditText cardEdt, final EditText phoneEdt, final TextView errorTv) {

        cardEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardEdt.setCursorVisible(true);
            }
        });

        phoneEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEdt.setCursorVisible(true);
            }
        });
        //根据输入值改变卡号
        cardEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit replaces the model card number and clears the error message,
                // including the setText calls made from readCardId and radioGroupListener.
                model.setCardNumber(cardEdt.getText().toString().trim());
                errorTv.setText("");
            }
        });
        //根据输入值改变电话号码
        phoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setPhoneNumber(phoneEdt.getText().toString().trim());
                errorTv.setText("");
            }
        });
    }

    /**
     * 开启电梯权限选择框选择监听
     */
    @Override
    public void openLockCheckBoxListener(CheckBox openLockCb) {
        openLockCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the checkbox into the model's level flag, which writeCard encodes as 01
                // or 00 in block 2.
                if (isChecked) {
                    model.setLevel(true);
                } else {
                    model.setLevel(false);
                }
            }
        });
    }

    /**
     * 发送按钮监听
     */
    @Override
    public void sendButtonListener(Context context, Button sendBtn, TextView errorTv) {
        // The button and context are stored for the asynchronous callbacks in the send methods and
        // the polling Runnable, which relabel the button and show popups.
        sendButton = sendBtn;
        this.context = context;
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                // Only a new check-in requires the room to be empty; with an existing record the
                // stay is already booked, so this check is skipped.
                if (model.getRoomCheckinRecordId() == 0) {
                    if (!model.isEmptyRoom()) {
                        //toast提示
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, -200);
                        ToastUtils.showShort(ValuesUtils.getString(R.string.checkIn_toast_checkIn));
                        return;
                    }
                }
                // A client must be selected or present for every mode, and -1 stops with the
                // add-client message before any input is validated.
                model.getClientListCurrentIndex();
                if (model.getCurrentIndex() == -1) {
                    //toast提示：请添加用户
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, -200);
                    ToastUtils.showShort(ValuesUtils.getString(R.string.checkIn_toast_add_client));
                    return;
                }
                // Each mode validates its own input first. A new check-in also requires the start
                // to be strictly before the end and then creates the record, which sends the key
                // itself. Offline card mode has no branch because its button is hidden.
                if (model.getRadioText().equals("password")) {
                    if (model.getRoomCheckinRecordId() == 0) {
                        if (model.getPassword().isEmpty()) {
                            errorTv.setText(ValuesUtils.getString(R.string.send_password_tv_error_password));
                        } else if (model.getStartTime() >= model.getEndTime()) {
                            errorTv.setText(ValuesUtils.getString(R.string.send_password_tv_error_time));
                        } else {
                            createCheckInRecord();
                        }
                    } else {
                        // For an existing record the time check is skipped. A key id of 0 starts a
                        // fresh send, and a non-zero one resends the pending key.
                        if (model.getPassword().isEmpty()) {
                            errorTv.setText(ValuesUtils.getString(R.string.send_password_tv_error_password));
                        } else if (model.getKeyId() == 0) {
                            sendOnlinePassword();
                        } else {
                            resendKey();
                        }
                    }
                } else if (model.getRadioText().equals("card")) {
                    if (model.getRoomCheckinRecordId() == 0) {
                        if (model.getCardNumber().isEmpty()) {
                            errorTv.setText(ValuesUtils.getString(R.string.send_card_tv_error_card));
                        } else if (model.getStartTime() >= model.getEndTime()) {
                            errorTv.setText(ValuesUtils.getString(R.string.send_password_tv_error_time));
                        } else {
                            createCheckInRecord();
                        }
                    } else {
                        if (model.getCardNumber().isEmpty()) {
                            errorTv.setText(ValuesUtils.getString(R.string.send_card_tv_error_card));
                        } else if (model.getKeyId() == 0) {
                            sendOnlineCard();
                        } else {
                            resendKey();
                        }
                    }
                } else if (model.getRadioText().equals("qrCode")) {
                    if (model.getRoomCheckinRecordId() == 0) {
                        if (model.getPhoneNumber().isEmpty()) {
                            errorTv.setText(ValuesUtils.getString(R.string.scan_code_tv_error_phone));
                        } else if (model.getStartTime() >= model.getEndTime()) {
                            errorTv.setText(ValuesUtils.getString(R.string.send_password_tv_error_time));
                        } else {
                            createCheckInRecord();
                        }
                    } else {
                        if (model.getPhoneNumber().isEmpty()) {
                            errorTv.setText(ValuesUtils.getString(R.string.scan_code_tv_error_phone));
                        } else if (model.getKeyId() == 0) {
                            sendQrCode();
                        } else {
                            resendKey();
                        }
                    }
                }

            }
        });
    }

    @Override
    public void createCheckInRecord() {
        // The key is sent only after the server has created the record. On failure the user sees
        // the warning and no key is sent.
        model.getCreateCheckInRecordData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                // Greying the time fields marks the window as fixed once the record exists. The
                // application context is used, so this also works while the activity is not on
                // top.
                startTimeTv.setTextColor(MyApplication.getInstance().getApplicationContext().getResources().getColor(R.color.color_gray));
                endTimeTv.setTextColor(MyApplication.getInstance().getApplicationContext().getResources().getColor(R.color.color_gray));
                // The same mode strings as the radio group select the sender, so offline mode also
                // continues here to sendOfflineCard and then writeCard on the card still held in
                // mifareClassic.
                if (model.getRadioText().equals("password")) {
                    sendOnlinePassword();
                } else if (model.getRadioText().equals("card")) {
                    sendOnlineCard();
                } else if (model.getRadioText().equals("qrCode")) {
                    sendQrCode();
                } else if (model.getRadioText().equals("offline_card")) {
                    sendOfflineCard();
                }
            }

            @Override
            public void callBackFail(int error) {
                CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_warning, ValuesUtils.getString(R.string.checkIn_toast_fail_checkIn));
            }
        });
    }

    /**
     * 发送在线密码
     */
    @Override
    public void sendOnlinePassword() {
        // The current client is looked up before the request so that the send, and the later
        // isSend flag in the polling Runnable, use the same index.
        model.getClientListCurrentIndex();
        model.getCheckInSendOnlinePasswordData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                // The request only queues the key. The lock's result arrives through polling, so
                // the loading popup is anchored to the end-time field and the first status query
                // is posted after one second.
                PopupWindowUtils.showLoadingPopupWindow(context, ValuesUtils.getString(R.string.send_card_toast_progress), endTimeTv, AdaptScreenUtils.pt2Px(125), AdaptScreenUtils.pt2Px(70));
                //重置查询次数
                model.setQueryTime(0);
                handler.postDelayed(runnable, 1000);
            }

            @Override
            public void callBackFail(int error) {
                // Error 1 is reported with the password-specific warning and leaves the button
                // label as it was. Error 0 shows the generic warning and switches the button to
                // resend.
                if (error == 1) {
                    CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils.getString(R.string.checkIn_toast_password));
                } else if (error == 0) {
                    CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils.getString(R.string.checkIn_toast_fail));
                    sendButton.setText(ValuesUtils.getString(R.string.checkIn_btn_resend));
                }
            }
        });
    }

    /**
     * 发送在线卡
     */
    @Override
    public void sendOnlineCard() {
        model.getClientListCurrentIndex();
        model.getCheckInSendOnlineCardData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                // Same polling start as sendOnlinePassword: popup, counter reset and a one-second
                // delay.
                PopupWindowUtils.showLoadingPopupWindow(context, ValuesUtils.getString(R.string.send_card_toast_progress), endTimeTv, AdaptScreenUtils.pt2Px(125), AdaptScreenUtils.pt2Px(70));
                model.setQueryTime(0);
                handler.postDelayed(runnable, 1000);
            }

            @Override
            public void callBackFail(int error) {
                if (error == 1) {
                    CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils.getString(R.string.checkIn_toast_card));
                } else if (error == 0) {
                    CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils.getString(R.string.checkIn_toast_fail));
                    sendButton.setText(ValuesUtils.getString(R.string.checkIn_btn_resend));
                }
            }
        });
    }

    @Override
    public void sendQrCode() {
        model.getClientListCurrentIndex();
        // The QR-code send reports its result directly in the callback, so no loading popup or
        // polling is used. The client flag update does not check for an empty list.
        model.getCheckInSendQrCodeData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_success, ValuesUtils.getString(R.string.send_card_toast_success));
                model.setKeyId(0);
                MyApplication.getInstance().getClientList().get(model.getCurrentIndex()).put("isSend", true);
                refreshClientListData();
                if (model.isReissue()) {
                    sendButton.setText(ValuesUtils.getString(R.string.checkIn_btn_reissue));
                } else {
                    sendButton.setText(ValuesUtils.getString(R.string.checkIn_btn_send));
                }
            }

            @Override
            public void callBackFail(int error) {
                CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_fail, ValuesUtils.getString(R.string.send_card_toast_fail));
                sendButton.setText(ValuesUtils.getString(R.string.checkIn_btn_resend));
            }
        });
    }

    /**
     * 发送离线卡
     */
    @Override
    public void sendOfflineCard() {
        model.getClientListCurrentIndex();
        // A successful server call leads straight to writeCard, which writes the tag that
        // readCardId connected.
        model.getCheckInSendOfflineCardData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                writeCard();
            }

            @Override
            public void callBackFail(int error) {
                if (error == 1) {   //发送离线卡失败，添加对应的离线卡记录，再次发送离线卡
                    // After the card record is added, sendOfflineCard calls itself again, so the
                    // send is retried once per successful add. A failed add ends with a warning.
                    model.getAddMakeCardData(new IHttpCallBackListener() {
                        @Override
                        public void callBackSuccess() {
                            sendOfflineCard();
                        }

                        @Override
                        public void callBackFail(int error) {
                            CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_warning, ValuesUtils.getString(R.string.checkIn_toast_add_card_fail));
                        }
                    });
                } else if (error == 0) {
                    CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_fail, ValuesUtils.getString(R.string.send_card_toast_fail));
                }
            }
        });
    }

    /**
     * 下发密钥
     */
    @Override
    public void resendKey() {
        model.getClientListCurrentIndex();
        // Sends the pending key again and starts the same status polling, with its ten-query
        // limit, as the first send.
        model.getResendCheckInKeyData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                PopupWindowUtils.showLoadingPopupWindow(context, ValuesUtils.getString(R.string.send_card_toast_progress), endTimeTv, AdaptScreenUtils.pt2Px(125), AdaptScreenUtils.pt2Px(70));
                //重置查询次数
                model.setQueryTime(0);
                handler.postDelayed(runnable, 1000);
            }

            @Override
            public void callBackFail(int error) {
                CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils.getString(R.string.checkIn_toast_fail));
                sendButton.setText(ValuesUtils.getString(R.string.checkIn_btn_resend));
            }
        });
    }

    /**
     * 清空客户列表并销毁Handler消息
     */
    @Override
    public void removeHandler() {
        // Both client lists are cleared, and all posted runnables are removed so that no status
        // query or delayed toast runs after the screen is gone.
        MyApplication.getInstance().getClientList().clear();
        model.getClientDataList().clear();
        handler.removeCallbacksAndMessages(null);
        PopupWindowUtils.setLoadingPopupWindowDismiss();   // the cancelled poll would have closed it
    }
}
