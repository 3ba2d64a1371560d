/*
 * Holds the state of one check-in: the room and its numbers, the stay's start and end in
 * milliseconds, the clients and the ids the server returns. It also issues the server calls that
 * act on this state. Each call reads fields set earlier, and its answer writes fields that later
 * calls send. getCreateCheckInRecordData stores roomCheckinRecordId, which the key, card and
 * client calls send. A sent key leaves keyId and operationId; getResendCheckInKeyData and
 * getQueryLockStatusData use them, the poll together with lockHardwareId from getRoomInfoData. The
 * key calls read the client at currentIndex, so getClientListCurrentIndex must pick one first.
 */
package com.ralrizo.elock.model;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.bean.AddCardBean;
import com.ralrizo.elock.bean.CardInfoBean;
import com.ralrizo.elock.bean.CheckInBean;
import com.ralrizo.elock.bean.CheckInOfflineCardBean;
import com.ralrizo.elock.bean.CheckInOnlinePasswordBean;
import com.ralrizo.elock.bean.DeleteCardBean;
import com.ralrizo.elock.bean.EmptyRoomBean;
import com.ralrizo.elock.bean.FactoryBean;
import com.ralrizo.elock.bean.QueryUnlockStatusBean;
import com.ralrizo.elock.bean.RecordUserBean;
import com.ralrizo.elock.bean.ResendKeyBean;
import com.ralrizo.elock.bean.RoomInfoBean;
import com.ralrizo.elock.bean.RoomNumberBean;
import com.ralrizo.elock.contract.CheckInContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;
import com.ralrizo.elock.util.StringUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Model of the check-in screen: the room, the stay, the clients (shared with MyApplication's
 * client list), the chosen key type and the key being sent, and the calls that create the
 * check-in record, send its keys and poll the lock.
 */
public class CheckInModel implements CheckInContract.Model {

    /**
     * One shared SecureRandom supplies the digits of every generated password.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Milliseconds in a day, 86,400,000; the 1000L makes the product a long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** A copy of MyApplication's client list, kept in this one list object for the adapter. */
    private final List<HashMap<String, Object>> clientDataList = new ArrayList<>();
    /**
     * The room's numeric building, floor and room, filled by getRoomNumberData; they stay 0 until
     * its answer arrives or when it fails.
     */
    private int buildingNum;
    private int floorNum;
    private int roomNum;
    /**
     * The room every room call keys on: it is sent as roomId, placeId or id, depending on the
     * call.
     */
    private int roomId;
    private int roomClassId;
    private String roomClassName;
    /**
     * Both codes are filled by getFactoryCodeAndClientCode and stay null until it succeeds.
     */
    private String factoryCode;
    private String clientCode;
    /**
     * The typed phone number or e-mail address for the QR code; it starts empty, so the "@" check
     * does not meet null before a value is set.
     */
    private String phoneNumber = "";
    private boolean emptyRoom;
    /**
     * The stay's bounds in epoch milliseconds, sent as they are by the empty-room check and by
     * record creation.
     */
    private long startTime;
    private long endTime;
    private String building;
    private String floor;
    private String room;
    private int sectorNumber;
    /**
     * The operation id of the last key sent or resent; getQueryLockStatusData polls with it.
     */
    private String operationId;
    private String password = "";
    private int queryTime;
    /**
     * Where a scanned card was issued, from getCardInfoData; after a failed lookup they keep the
     * last successful values.
     */
    private String cardBuilding;
    private String cardFloor;
    private String cardRoom;
    /**
     * The card number as read. It is sent raw for offline cards and card lookups, and through
     * StringUtils.str2HexStr for online cards.
     */
    private String cardNumber = "";
    /**
     * Both ids come from getCreateCheckInRecordData; only roomCheckinRecordId is sent by the calls
     * here.
     */
    private int checkInRecordId;
    private int roomCheckinRecordId;
    private boolean reissue;
    /**
     * The hardware id of the room's lock from getRoomInfoData; it is null until that answer
     * arrives.
     */
    private String lockHardwareId;
    /**
     * Sent as canOpenAntilock with every key and QR code.
     */
    private boolean level;
    /**
     * Set from the first keyList entry of an online key or from the offline card answer;
     * getResendCheckInKeyData sends it.
     */
    private int keyId;
    /** The layout starts with the online password checked. */
    private String radioText = "password";
    /**
     * An index into clientDataList of the client the key calls send for; -1 means no client is
     * pending.
     */
    private int currentIndex = -1;

    @Override
    public List<HashMap<String, Object>> getClientDataList() {
        return clientDataList;
    }

    /**
     * The contents are copied, so the list handed to the adapter stays the one it shows.
     */
    @Override
    public void setClientDataList(List<HashMap<String, Object>> dataList) {
        // Clearing first drops stale rows. Passing clientDataList itself would empty it before the
        // copy, so it would stay empty.
        clientDataList.clear();
        clientDataList.addAll(dataList);
    }

    @Override
    public int getBuildingNum() {
        return buildingNum;
    }

    @Override
    public void setBuildingNum(int buildingNum) {
        this.buildingNum = buildingNum;
    }

    @Override
    public int getFloorNum() {
        return floorNum;
    }

    @Override
    public void setFloorNum(int floorNum) {
        this.floorNum = floorNum;
    }

    @Override
    public int getRoomNum() {
        return roomNum;
    }

    @Override
    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    @Override
    public int getRoomId() {
        return roomId;
    }

    @Override
    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    @Override
    public int getRoomClassId() {
        return roomClassId;
    }

    @Override
    public void setRoomClassId(int roomClassId) {
        this.roomClassId = roomClassId;
    }

    @Override
    public String getRoomClassName() {
        return roomClassName;
    }

    @Override
    public void setRoomClassName(String roomClassName) {
        this.roomClassName = roomClassName;
    }

    @Override
    public String getFactoryCode() {
        return factoryCode;
    }

    @Override
    public void setFactoryCode(String factoryCode) {
        this.factoryCode = factoryCode;
    }

    @Override
    public String getClientCode() {
        return clientCode;
    }

    @Override
    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public boolean isEmptyRoom() {
        return emptyRoom;
    }

    @Override
    public void setEmptyRoom(boolean emptyRoom) {
        this.emptyRoom = emptyRoom;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String getBuilding() {
        return building;
    }

    @Override
    public void setBuilding(String building) {
        this.building = building;
    }

    @Override
    public String getFloor() {
        return floor;
    }

    @Override
    public void setFloor(String floor) {
        this.floor = floor;
    }

    @Override
    public String getRoom() {
        return room;
    }

    @Override
    public void setRoom(String room) {
        this.room = room;
    }

    @Override
    public int getSectorNumber() {
        return sectorNumber;
    }

    @Override
    public void setSectorNumber(int sectorNumber) {
        this.sectorNumber = sectorNumber;
    }

    @Override
    public String getOperationId() {
        return operationId;
    }

    @Override
    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * A new six-digit password on every call.
     */
    @Override
    public String getRandomPassword() {
        // Each of the six draws is 0 to 9 and is appended as a character, so leading zeros are
        // kept; there are 1,000,000 possible passwords.
        StringBuilder random = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            random.append(RANDOM.nextInt(10));
        }
        return random.toString();
    }

    @Override
    public int getQueryTime() {
        return queryTime;
    }

    @Override
    public void setQueryTime(int queryTime) {
        this.queryTime = queryTime;
    }

    @Override
    public String getCardBuilding() {
        return cardBuilding;
    }

    @Override
    public void setCardBuilding(String cardBuilding) {
        this.cardBuilding = cardBuilding;
    }

    @Override
    public String getCardFloor() {
        return cardFloor;
    }

    @Override
    public void setCardFloor(String cardFloor) {
        this.cardFloor = cardFloor;
    }

    @Override
    public String getCardRoom() {
        return cardRoom;
    }

    @Override
    public void setCardRoom(String cardRoom) {
        this.cardRoom = cardRoom;
    }

    @Override
    public String getCardNumber() {
        return cardNumber;
    }

    @Override
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    public int getCheckInRecordId() {
        return checkInRecordId;
    }

    @Override
    public void setCheckInRecordId(int checkInRecordId) {
        this.checkInRecordId = checkInRecordId;
    }

    @Override
    public int getRoomCheckinRecordId() {
        return roomCheckinRecordId;
    }

    @Override
    public void setRoomCheckinRecordId(int roomCheckinRecordId) {
        this.roomCheckinRecordId = roomCheckinRecordId;
    }

    @Override
    public boolean isReissue() {
        return reissue;
    }

    @Override
    public void setReissue(boolean reissue) {
        this.reissue = reissue;
    }

    @Override
    public String getLockHardwareId() {
        return lockHardwareId;
    }

    @Override
    public void setLockHardwareId(String lockHardwareId) {
        this.lockHardwareId = lockHardwareId;
    }

    @Override
    public boolean isLevel() {
        return level;
    }

    @Override
    public void setLevel(boolean level) {
        this.level = level;
    }

    @Override
    public int getKeyId() {
        return keyId;
    }

    @Override
    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    @Override
    public String getRadioText() {
        return radioText;
    }

    @Override
    public void setRadioText(String radioText) {
        this.radioText = radioText;
    }

    /**
     * @return the end time as "yyyy-MM-dd HH:mm"
     */
    @Override
    public String getEndTimeDate() {
        String end = TimeUtils.millis2String(endTime);
        // TimeUtils.millis2String formats with its default pattern, which ends in ":ss"; dropping
        // the last three characters removes the seconds and their colon.
        return end.substring(0, end.length() - 3);
    }

    /**
     * @return the start time as "yyyy-MM-dd HH:mm"
     */
    @Override
    public String getStartTimeDate() {
        String start = TimeUtils.millis2String(startTime);
        // The same trim as getEndTimeDate: the seconds and their colon are cut off.
        return start.substring(0, start.length() - 3);
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public Calendar getCalendar(long millis) {
        // A fresh Calendar in the default time zone, set to the given instant.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Takes the picked date as the end time.
     */
    @Override
    public String endDate2String(Date date) {
        // endTime is overwritten before formatting, so the text returned and the value sent later
        // always agree.
        endTime = TimeUtils.date2Millis(date);
        return getEndTimeDate();
    }

    /**
     * Takes the picked date as the start time.
     */
    @Override
    public String startDate2String(Date date) {
        // The same as endDate2String, for startTime.
        startTime = TimeUtils.date2Millis(date);
        return getStartTimeDate();
    }

    /**
     * The current client's name, phone and id number, as the key calls send them.
     */
    private void putClient(Map<String, Object> map) {
        // Precondition: currentIndex is a valid index; at -1, List.get throws
        // IndexOutOfBoundsException. A key missing from the client map puts null into the request
        // map.
        HashMap<String, Object> client = clientDataList.get(currentIndex);
        map.put("customerName", client.get("clientName"));
        map.put("phoneNumber", client.get("phoneNumber"));
        map.put("identityNumber", client.get("idNumber"));
    }

    /**
     * Adds a card to the record's offline cards, for sending one more.
     */
    @Override
    public void getAddMakeCardData(final IHttpCallBackListener iHttpCallBackListener) {
        Map<String, Object> map = new HashMap<>();
        // The new card is added to the record that getCreateCheckInRecordData created; that id
        // must already be set.
        map.put("roomCheckinRecordId", roomCheckinRecordId);
        RetrofitUtils.getApiService().getAddCardData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<AddCardBean>() {
            @Override
            public void onRequestSuccess(AddCardBean bean) {
                if (bean.isSuccess()) {
                    iHttpCallBackListener.callBackSuccess();
                } else {
                    iHttpCallBackListener.callBackFail(0);
                }
            }
        });
    }

    /**
     * Drops the record's offline card with this card number (its writing failed).
     */
    @Override
    public void getDeleteOneCardData(final IHttpCallBackListener iHttpCallBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomCheckinRecordId", roomCheckinRecordId);
        // The number is sent raw, as getCheckInSendOfflineCardData recorded it, not converted to
        // hex.
        map.put("cardNumber", cardNumber);
        RetrofitUtils.getApiService().getDeleteCardData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<DeleteCardBean>() {
            @Override
            public void onRequestSuccess(DeleteCardBean bean) {
                if (bean.isSuccess()) {
                    iHttpCallBackListener.callBackSuccess();
                } else {
                    iHttpCallBackListener.callBackFail(0);
                }
            }
        });
    }

    /**
     * Sends the online card (the number as a decimal, sent as hex with its bytes reversed, as
     * SendCardActivityModel does) to the current client. Fail 0: the lock is busy; 1: refused.
     */
    @Override
    public void getCheckInSendOnlineCardData(IHttpCallBackListener iHttpCallBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomCheckinRecordId", roomCheckinRecordId);
        map.put("cardNumber", StringUtils.str2HexStr(cardNumber));
        map.put("canOpenAntilock", level);
        // putClient adds the current client's fields, so currentIndex must point at a client.
        putClient(map);
        RetrofitUtils.getApiService().getCheckInOnlineCardData(RequestBodyUtils.convertMapToBody(map))
                .enqueue(keyCallBack(iHttpCallBackListener));
    }

    /**
     * Records the offline card (its UID in hex) for the current client; the key id is kept.
     * Fail 1: the record has no card left to send, so one is to be added; 0: any other refusal.
     */
    @Override
    public void getCheckInSendOfflineCardData(final IHttpCallBackListener iHttpCallBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomCheckinRecordId", roomCheckinRecordId);
        map.put("cardNumber", cardNumber);
        map.put("canOpenAntilock", level);
        putClient(map);
        RetrofitUtils.getApiService().getCheckInOfflineCardData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<CheckInOfflineCardBean>() {
            @Override
            public void onRequestSuccess(CheckInOfflineCardBean bean) {
                if (bean.isSuccess()) {
                    // Only keyId comes back for an offline card; operationId keeps its previous
                    // value.
                    keyId = bean.getData().getId();
                    iHttpCallBackListener.callBackSuccess();
                } else if ("The number of cards issued has reached the limit!".equals(bean.getMessage())) {
                    iHttpCallBackListener.callBackFail(1);
                } else {
                    iHttpCallBackListener.callBackFail(0);
                }
            }
        });
    }

    /**
     * Sends the online password to the current client. Fail 0: the lock is busy; 1: refused.
     */
    @Override
    public void getCheckInSendOnlinePasswordData(IHttpCallBackListener iHttpCallBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomCheckinRecordId", roomCheckinRecordId);
        map.put("password", password);
        map.put("canOpenAntilock", level);
        // The same client fields as the card calls, so the same currentIndex precondition holds.
        putClient(map);
        RetrofitUtils.getApiService().getCheckInOnlinePasswordData(RequestBodyUtils.convertMapToBody(map))
                .enqueue(keyCallBack(iHttpCallBackListener));
    }

    /**
     * The answer to a key sent to the lock: keeps the key's id and operation id for polling and
     * resending.
     */
    private RetrofitCallBack<CheckInOnlinePasswordBean> keyCallBack(final IHttpCallBackListener iHttpCallBackListener) {
        return new RetrofitCallBack<CheckInOnlinePasswordBean>() {
            @Override
            public void onRequestSuccess(CheckInOnlinePasswordBean bean) {
                if (bean.isSuccess()) {
                    // Only the first keyList entry is read; any further entries are ignored.
                    keyId = bean.getData().getKeyList().get(0).getId();
                    operationId = bean.getData().getKeyList().get(0).getOperationId();
                    iHttpCallBackListener.callBackSuccess();
                } else if ("The device is busy!".equals(bean.getMessage())) {
                    iHttpCallBackListener.callBackFail(0);
                } else {
                    iHttpCallBackListener.callBackFail(1);
                }
            }
        };
    }

    /**
     * Sends a QR code to the phone number or e-mail address typed (an "@" makes it an e-mail).
     */
    @Override
    public void getCheckInSendQrCodeData(final IHttpCallBackListener iHttpCallBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomCheckinRecordId", roomCheckinRecordId);
        map.put("canOpenAntilock", level);
        // putClient runs first, so the typed value below replaces the client's stored phone
        // number.
        putClient(map);
        if (phoneNumber.contains("@")) {
            // For an e-mail, the client's phone number is removed, so only the address is sent.
            map.remove("phoneNumber");
            map.put("emailAddress", phoneNumber);
        } else {
            // Phone numbers always go with the fixed "+86" country prefix.
            map.put("phoneCountry", "+86");
            map.put("phoneNumber", phoneNumber);
        }
        RetrofitUtils.getApiService().getCheckInQrCodeData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<CheckInOnlinePasswordBean>() {
            @Override
            public void onRequestSuccess(CheckInOnlinePasswordBean bean) {
                if (bean.isSuccess()) {
                    iHttpCallBackListener.callBackSuccess();
                } else {
                    iHttpCallBackListener.callBackFail(0);
                }
            }
        });
    }

    /**
     * Creates the room's check-in record for the stay and the clients; its ids are kept.
     */
    @Override
    public void getCreateCheckInRecordData(final IHttpCallBackListener iHttpCallBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // startTime and endTime are sent unchecked, so they must be set before this call.
        map.put("estimatedCheckinTime", startTime);
        map.put("estimatedCheckoutTime", endTime);
        List<Map<String, Object>> customers = new ArrayList<>();
        // Every listed client goes into the record, whether or not it is marked sent; an empty
        // list sends an empty customers array.
        for (HashMap<String, Object> client : clientDataList) {
            Map<String, Object> customer = new HashMap<>();
            customer.put("customerName", client.get("clientName"));
            customer.put("phoneNumber", client.get("phoneNumber"));
            customer.put("identityNumber", client.get("idNumber"));
            customers.add(customer);
        }
        map.put("customers", customers);
        RetrofitUtils.getApiService().getCheckInData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<CheckInBean>() {
            @Override
            public void onRequestSuccess(CheckInBean bean) {
                if (bean.isSuccess()) {
                    // Kept for the calls that follow; roomCheckinRecordId is what the key, card
                    // and client calls send.
                    checkInRecordId = bean.getData().getId();
                    roomCheckinRecordId = bean.getData().getRoomCheckinRecordId();
                    iHttpCallBackListener.callBackSuccess();
                } else {
                    iHttpCallBackListener.callBackFail(0);
                }
            }
        });
    }

    /**
     * Looks up the room's lock, whose hardware id the polls send (a reissue is started without
     * it).
     */
    @Override
    public void getRoomInfoData() {
        Map<String, Object> map = new HashMap<>();
        map.put("placeId", roomId);
        RetrofitUtils.getApiService().getRoomInfo(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<RoomInfoBean>() {
            @Override
            public void onRequestSuccess(RoomInfoBean bean) {
                // An unsuccessful or empty answer leaves lockHardwareId as it was; with several
                // rows, the first is taken. No listener is called, so nothing signals when the id
                // is set.
                if (bean.isSuccess() && bean.getRows().size() != 0) {
                    lockHardwareId = bean.getRows().get(0).getHardwareId();
                }
            }
        });
    }

    /**
     * Whether the room is empty for the stay chosen; fails when it is not.
     */
    @Override
    public void getEmptyRoomStatusData(final IHttpCallBackListener iHttpCallBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        RetrofitUtils.getApiService().checkEmptyRoomStatus(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<EmptyRoomBean>() {
            @Override
            public void onRequestSuccess(EmptyRoomBean bean) {
                // An unsuccessful answer counts as occupied, and the && keeps getData from being
                // read then; emptyRoom is overwritten either way.
                emptyRoom = bean.isSuccess() && bean.getData().isEmpty();
                if (emptyRoom) {
                    iHttpCallBackListener.callBackSuccess();
                } else {
                    iHttpCallBackListener.callBackFail(0);
                }
            }
        });
    }

    /**
     * Sends the key kept (whose sending failed) to the lock again.
     */
    @Override
    public void getResendCheckInKeyData(final IHttpCallBackListener iHttpCallBackListener) {
        Map<String, Object> map = new HashMap<>();
        // keyId must come from an earlier send. The new operation id replaces the old one, so
        // later polls follow the resent key.
        map.put("id", keyId);
        RetrofitUtils.getApiService().getResendKeyData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<ResendKeyBean>() {
            @Override
            public void onRequestSuccess(ResendKeyBean bean) {
                if (bean.isSuccess()) {
                    operationId = bean.getData().getOperationId();
                    iHttpCallBackListener.callBackSuccess();
                } else {
                    iHttpCallBackListener.callBackFail(0);
                }
            }
        });
    }

    /**
     * The lock's answer to the key sent: success; fail 1 when it did not take it ("timeout" or
     * "failed"); fail 0 while it is pending.
     */
    @Override
    public void getQueryLockStatusData(final IHttpCallBackListener iHttpCallBackListener) {
        Map<String, Object> map = new HashMap<>();
        // Needs operationId from a send or resend, and lockHardwareId from getRoomInfoData.
        map.put("operationId", operationId);
        map.put("hardwareId", lockHardwareId);
        RetrofitUtils.getApiService().queryUnlockStatus(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<QueryUnlockStatusBean>() {
            @Override
            public void onRequestSuccess(QueryUnlockStatusBean bean) {
                // Statuses are matched exactly. An unsuccessful answer or any unlisted status also
                // reports 0, which looks the same as pending.
                if (bean.isSuccess() && bean.getData().getOperationStatus().equals("success")) {
                    iHttpCallBackListener.callBackSuccess();
                } else if (bean.isSuccess() && (bean.getData().getOperationStatus().equals("timeout")
                        || bean.getData().getOperationStatus().equals("failed"))) {
                    iHttpCallBackListener.callBackFail(1);
                } else {
                    iHttpCallBackListener.callBackFail(0);
                }
            }
        });
    }

    /**
     * The hotel's factory and client codes, which its offline cards carry.
     */
    @Override
    public void getFactoryCodeAndClientCode(final IHttpCallBackListener iHttpCallBackListener) {
        Map<String, Object> map = new HashMap<>();
        // The current project id is read from SPUtils preferences under "curProjectId".
        map.put("projectId", SPUtils.getInstance().getLong("curProjectId"));
        RetrofitUtils.getApiService().getFactoryCodeData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<FactoryBean>() {
            @Override
            public void onRequestSuccess(FactoryBean bean) {
                if (bean.isSuccess()) {
                    // Both codes are kept for writing offline cards; on failure they keep earlier
                    // values.
                    factoryCode = bean.getData().getFactoryCode();
                    clientCode = bean.getData().getClientCode();
                    iHttpCallBackListener.callBackSuccess();
                } else {
                    iHttpCallBackListener.callBackFail(0);
                }
            }
        });
    }

    /**
     * The record's clients become the client list (none marked sent, so each can be sent a key
     * again).
     */
    @Override
    public void getRecordAllUserData(final IHttpCallBackListener iHttpCallBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomCheckinRecordId", roomCheckinRecordId);
        RetrofitUtils.getApiService().getRecordUserData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<RecordUserBean>() {
            @Override
            public void onRequestSuccess(RecordUserBean bean) {
                if (bean.isSuccess()) {
                    // The rows replace the contents of MyApplication's shared list in place.
                    // clientDataList here changes only when setClientDataList copies that list.
                    List<HashMap<String, Object>> clientList = MyApplication.getInstance().getClientList();
                    clientList.clear();
                    for (RecordUserBean.RowsBean row : bean.getRows()) {
                        HashMap<String, Object> client = new HashMap<>();
                        client.put("clientName", row.getCustomerName());
                        client.put("phoneNumber", row.getPhoneNumber());
                        client.put("idNumber", row.getIdentityNumber());
                        client.put("isSend", false);
                        clientList.add(client);
                    }
                    iHttpCallBackListener.callBackSuccess();
                } else {
                    iHttpCallBackListener.callBackFail(0);
                }
            }
        });
    }

    /**
     * Where the card held to the phone was issued (building, floor, room); fail 1 when this hotel
     * has not issued it.
     */
    @Override
    public void getCardInfoData(final IHttpCallBackListener iHttpCallBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardNumber", cardNumber);
        RetrofitUtils.getApiService().getCardInfoData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<CardInfoBean>() {
            @Override
            public void onRequestSuccess(CardInfoBean bean) {
                // Kept for the caller to compare with this room; any unsuccessful answer reports
                // 1, whatever its reason.
                if (bean.isSuccess()) {
                    cardBuilding = bean.getData().getBuilding();
                    cardFloor = bean.getData().getFloor();
                    cardRoom = bean.getData().getRoom();
                    iHttpCallBackListener.callBackSuccess();
                } else {
                    iHttpCallBackListener.callBackFail(1);
                }
            }
        });
    }

    /**
     * The current client: the first not yet sent a key, or -1 when there is none.
     */
    @Override
    public void getClientListCurrentIndex() {
        // Reset first, so an empty list, or one where every client is sent, leaves -1.
        currentIndex = -1;
        for (int i = 0; i < clientDataList.size(); i++) {
            // A missing or null isSend counts as not sent. For flags true, missing, false, the
            // index is 1.
            if (!Boolean.TRUE.equals(clientDataList.get(i).get("isSend"))) {
                currentIndex = i;
                return;
            }
        }
    }

    /**
     * The room's building, floor and room as numbers, which an offline card carries.
     */
    @Override
    public void getRoomNumberData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", roomId);
        RetrofitUtils.getApiService().getRoomNumberData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<RoomNumberBean>() {
            @Override
            public void onRequestSuccess(RoomNumberBean bean) {
                // Null data is guarded against. On failure the numbers keep their earlier values,
                // and no listener is told.
                if (bean.isSuccess() && bean.getData() != null) {
                    buildingNum = bean.getData().getBuildingNum();
                    floorNum = bean.getData().getFloorNum();
                    roomNum = bean.getData().getRoomNum();
                }
            }
        });
    }

    /**
     * Days of the stay; a day begun counts whole.
     */
    @Override
    public int getCheckInDays(long start, long end) {
        // Ceiling division: adding DAY minus one before dividing rounds any part day up. 25 hours
        // gives (25 h + 24 h − 1 ms) / 24 h = 2; exactly 24 hours gives 1; equal times give 0.
        return (int) ((end - start + DAY - 1) / DAY);
    }
}
