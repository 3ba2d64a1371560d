/*
 * Declares the Model-View-Presenter contract for checking a guest into a room and issuing an
 * access key as an offline card, online card, online password or QR code. The Model holds room,
 * client, card and timing state and runs each server request through an IHttpCallBackListener
 * callback. The Presenter wires the form widgets, date pickers, NFC card reading and writing, and
 * the send buttons. Most Presenter send and write methods take no arguments, so the data they use
 * comes from state set beforehand.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.CheckInActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface CheckInContract {

    interface View{

    }

     interface Model{

         /**
          * Each client is an untyped map from String keys to Object values. The contract fixes no
          * key names, so the code that reads the maps and the code that writes them must agree on
          * the keys.
          */
         List<HashMap<String,Object>> getClientDataList();

         void setClientDataList(List<HashMap<String,Object>> dataList);

         /**
          * The room appears more than once: as int numbers here, as Strings through getBuilding,
          * getFloor and getRoom, and as a separate card copy. Nothing in the contract keeps these
          * copies in step.
          */
         int getBuildingNum();

         void setBuildingNum(int buildingNum);

         int getFloorNum();

         void setFloorNum(int floorNum);

         int getRoomNum();

         void setRoomNum(int roomNum);

         int getRoomId();

         void setRoomId(int roomId);

         int getRoomClassId();

         void setRoomClassId(int roomClassId);

         String getRoomClassName();

         void setRoomClassName(String roomClassName);

         String getFactoryCode();

         void setFactoryCode(String factoryCode);

         String getClientCode();

         void setClientCode(String clientCode);

         String getPhoneNumber();

         void setPhoneNumber(String phoneNumber);

         boolean isEmptyRoom();

         void setEmptyRoom(boolean emptyRoom);

         long getStartTime();

         void setStartTime(long startTime);

         long getEndTime();

         void setEndTime(long endTime);

         String getBuilding();

         void setBuilding(String building);

         String getFloor();

         void setFloor(String floor);

         String getRoom();

         void setRoom(String room);

         int getSectorNumber();

         void setSectorNumber(int sectorNumber);

         String getOperationId();

         void setOperationId(String operationId);

         String getPassword();

         void setPassword(String password);

         /**
          * password has a setter but getRandomPassword has none, so the random value is produced
          * by the implementation when it is requested.
          */
         String getRandomPassword();

         int getQueryTime();

         void setQueryTime(int queryTime);

         String getCardBuilding();

         void setCardBuilding(String cardBuilding);

         String getCardFloor();

         void setCardFloor(String cardFloor);

         String getCardRoom();

         void setCardRoom(String cardRoom);

         String getCardNumber();

         void setCardNumber(String cardNumber);

         int getCheckInRecordId();

         void setCheckInRecordId(int checkInRecordId);

         int getRoomCheckinRecordId();

         void setRoomCheckinRecordId(int roomCheckinRecordId);

         boolean isReissue();

         void setReissue(boolean reissue);

         String getLockHardwareId();

         void setLockHardwareId(String lockHardwareId);

         boolean isLevel();

         void setLevel(boolean level);

         int getKeyId();

         void setKeyId(int keyId);

         String getRadioText();

         void setRadioText(String radioText);

         /**
          * Both date strings have getters only, with no matching setters in the contract.
          */
         String getEndTimeDate();

         String getStartTimeDate();

         int getCurrentIndex();

         void setCurrentIndex(int currentIndex);

         Calendar getCalendar(long millis);

         String endDate2String(Date date);

         String startDate2String(Date date);

         void getAddMakeCardData(IHttpCallBackListener iHttpCallBackListener);

         void getDeleteOneCardData(IHttpCallBackListener iHttpCallBackListener);

         void getCheckInSendOnlineCardData(IHttpCallBackListener iHttpCallBackListener);

         void getCheckInSendOfflineCardData(IHttpCallBackListener iHttpCallBackListener);

         void getCheckInSendOnlinePasswordData(IHttpCallBackListener iHttpCallBackListener);

         void getCheckInSendQrCodeData(IHttpCallBackListener iHttpCallBackListener);

         void getCreateCheckInRecordData(IHttpCallBackListener iHttpCallBackListener);

         /**
          * getRoomInfoData, getClientListCurrentIndex and getRoomNumberData take no callback and
          * return void, so any result they produce can only land in Model state rather than reach
          * the caller directly.
          */
         void getRoomInfoData();

         void getEmptyRoomStatusData(IHttpCallBackListener iHttpCallBackListener);

         void getResendCheckInKeyData(IHttpCallBackListener iHttpCallBackListener);

         void getQueryLockStatusData(IHttpCallBackListener iHttpCallBackListener);

         void getFactoryCodeAndClientCode(IHttpCallBackListener iHttpCallBackListener);

         void getRecordAllUserData(IHttpCallBackListener iHttpCallBackListener);

         void getCardInfoData(IHttpCallBackListener iHttpCallBackListener);

         void getClientListCurrentIndex();

         void getRoomNumberData();

         /**
          * Takes two long times and returns an int day count; the contract sets no rule for an end
          * that falls before the start.
          */
         int getCheckInDays(long start,long end);

     }

    interface Presenter{

        void titleBarListener(CustomTitleBar titleBar, CheckInActivity checkInActivity);

        void setStartAndEndTimeText(CheckInActivity checkInActivity, TextView startTimeText,
                                    TextView endTimeText, Button btn);

        void initNFC(CheckInActivity checkInActivity);

        /**
         * A single listener receives the layouts for all four key types and every card and phone
         * field, so one handler has access to every section the selected option might affect.
         */
        void radioGroupListener(RadioGroup radioGroup, LinearLayout passwordLayout,
                                LinearLayout onlineCardLayout, LinearLayout phoneLayout,
                                LinearLayout offlineCardLayout, TextView tip,
                                Button button, EditText cardNumberEdit, TextView cardIdText,
                                TextView cardBuildingText, TextView cardRoomText, TextView cardFloorText,
                                TextView cardStartText, TextView cardEndText, EditText phoneEdit);

        void clientListRecyclerViewListener(CheckInActivity checkInActivity, RecyclerView recyclerView);

        void startTimeOnClickListener(Context context, TextView startTimeText);

        void endTimeOnClickListener(Context context, TextView endTimeText);

        void addClientBtnListener(CheckInActivity checkInActivity, Button button);

        /**
         * sendOfflineCard, sendOnlineCard, sendQrCode and sendOnlinePassword match the Model's
         * getCheckInSend methods for the same key types, and each takes no arguments.
         */
        void sendOfflineCard();

        void sendOnlineCard();

        void createCheckInRecord();

        void sendQrCode();

        void randomBtnAndPasswordInputListener(EditText passwordText, Button randomBtn);

        void openLockCheckBoxListener(CheckBox mCheckBox);

        void writeCard();

        void readCardTag(int index);

        void refreshClientListData();

        /**
         * Receives the Intent that delivered the tag and writes the id it reads into cardNumberEdit.
         */
        void readCardId(CheckInActivity checkInActivity, Intent intent, EditText cardNumberEdit);

        void writeBlankCard();

        void resendKey();

        void sendButtonListener(Context context,Button button, TextView tip);

        void sendOnlinePassword();

        /**
         * If these wrap Android's NfcAdapter foreground dispatch, the platform allows enabling it
         * only while the activity is resumed and requires disabling it before onPause returns.
         */
        void enableForegroundDispatch(CheckInActivity checkInActivity);

        void disableForegroundDispatch(CheckInActivity checkInActivity);

        void cardInputAndPhoneInputListener(EditText cardEdit, EditText phoneInput, TextView tip);

        void removeHandler();



    }
}
