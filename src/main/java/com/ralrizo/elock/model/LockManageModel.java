/*
 * Holds the state of one room's lock-management home page and builds its grid of function cells.
 * getRoomInfoData fills the room and lock fields, and getPowerInfoData fills the power-switch
 * fields and then rebuilds the grid through updateGridViewImageAndTextData. The grid has eight
 * base cells, plus a fingerprint cell when supportFingerprint is true and a power-switch cell when
 * pwrSwitchId is non-empty. getOpenLockData stores an operationId that queryUnlockStatus then
 * sends, so an unlock must be requested before its status is polled. Results reach the caller only
 * through IHttpCallBackListener.
 */
package com.ralrizo.elock.model;

import com.ralrizo.elock.R;
import com.ralrizo.elock.bean.PowerInfoBean;
import com.ralrizo.elock.bean.QueryUnlockStatusBean;
import com.ralrizo.elock.bean.RemoteUnlockBean;
import com.ralrizo.elock.bean.RoomInfoBean;
import com.ralrizo.elock.contract.LockManageContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;
import com.ralrizo.elock.view.activity.CheckInActivity;
import com.ralrizo.elock.view.activity.CheckInManageActivity;
import com.ralrizo.elock.view.activity.DoorRecordActivity;
import com.ralrizo.elock.view.activity.FingerprintActivity;
import com.ralrizo.elock.view.activity.KeyManageActivity;
import com.ralrizo.elock.view.activity.PowerSwitchActivity;
import com.ralrizo.elock.view.activity.ScanCodeActivity;
import com.ralrizo.elock.view.activity.SendCardActivity;
import com.ralrizo.elock.view.activity.SendPasswordActivity;
import com.ralrizo.elock.view.activity.SettingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * @describe ： 门锁管理主页Model类
 */

public class LockManageModel implements LockManageContract.Model {
    private String room;        // 房间号
    /**
     * building and floor are not set in the constructor, so they stay null until a room-info
     * response with at least one row arrives.
     */
    private String building;    // 楼栋
    private String floor;       // 楼层
    private String roomId;      // 房间ID
    private String lockId;      // 门锁ID
    private String lockHardwareId;  // 门锁硬件ID
    private String pwrSwitchId;     // 电闸ID
    private String pwrHardwareId;   // 电闸硬件ID
    private boolean supportFingerprint;    // 是否支持指纹
    /**
     * Only stored and returned here; nothing in this class changes it apart from the constructor
     * and the setter.
     */
    private int queryTime;          // 查询次数
    /**
     * Set by a successful getOpenLockData response and sent by queryUnlockStatus; null until then.
     */
    private String operationId;

    /**
     * The three arrays are parallel: the cell at position i uses itemImageId[i], itemTextId[i] and
     * intentClass[i], so an entry must be added to, removed from or moved in all three together.
     */
    private Integer[] itemImageId;          // GridView图标ID
    private Integer[] itemTextId;           // GridView文字提示ID
    private Class[] intentClass;            // 点击GridView 条目后跳转activity bean.class

    /**
     * Working, growable copies of the arrays; the getters return these same list objects, so
     * callers holding them see every later rebuild.
     */
    private List<Integer> imageIdList;
    private List<Integer> textIdList;
    private List<Class> classList;

    /**
     * Starts with empty strings rather than null so that the pwrSwitchId check and the request
     * parameters work before any response arrives; the grid lists stay empty until the grid is
     * initialised or updated.
     */
    public LockManageModel() {
        room = "";
        roomId = "";
        lockId = "";
        lockHardwareId = "";
        pwrSwitchId = "";
        pwrHardwareId = "";
        supportFingerprint = false;
        queryTime = 0;

        imageIdList = new ArrayList<>();
        textIdList = new ArrayList<>();
        classList = new ArrayList<>();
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
    public String getBuilding() {
        return building;
    }

    @Override
    public String getFloor() {
        return floor;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String getLockId() {
        return lockId;
    }

    @Override
    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    @Override
    public String getPwrSwitchId() {
        return pwrSwitchId;
    }

    @Override
    public void setPwrSwitchId(String pwrSwitchId) {
        this.pwrSwitchId = pwrSwitchId;
    }

    @Override
    public String getLockHardwareId() {
        return lockHardwareId;
    }

    @Override
    public String getPwrHardwareId() {
        return pwrHardwareId;
    }

    @Override
    public boolean isSupportFingerprint() {
        return supportFingerprint;
    }

    @Override
    public void setSupportFingerprint(boolean supportFingerprint) {
        this.supportFingerprint = supportFingerprint;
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
    public void initGridViewImageAndTextData() {
        itemImageId = new Integer[]{
                R.drawable.send_password,       // 发送密码
                R.drawable.send_card,           // 发送卡
                R.drawable.qrcoode,             // 扫码开锁
                R.drawable.key,                 // 密钥管理
                R.drawable.checkin,             // 入住管理
                R.drawable.checkin_manage,      // 预定房管理
                R.drawable.record,              // 开门记录
                R.drawable.setting,             // 设置
        };

        itemTextId = new Integer[]{
                R.string.lock_manage_send_password,     // 发送密码
                R.string.lock_manage_send_card,         // 发送卡
                R.string.lock_manage_scan_code,         // 扫码开锁
                R.string.lock_manage_key_manage,        // 密钥管理
                R.string.lock_manage_checkIn,           // 入住管理
                R.string.lock_manage_checkIn_manage,    // 预定房管理
                R.string.lock_manage_door_record,       // 开门记录
                R.string.lock_manage_setting,           // 设置
        };

        intentClass = new Class[]{
                SendPasswordActivity.class,     // 发送密码
                SendCardActivity.class,         // 发送卡
                ScanCodeActivity.class,         // 扫码开锁
                KeyManageActivity.class,        // 密钥管理
                CheckInActivity.class,          // 入住管理
                CheckInManageActivity.class,    // 预定房管理
                DoorRecordActivity.class,       // 开门记录
                SettingActivity.class           // 设置
        };

        // Arrays.asList gives fixed-size lists, so the setters copy them into the ArrayLists;
        // updateGridViewImageAndTextData relies on this when it inserts extra cells with
        // add(index, ...).
        setImageIdList(Arrays.asList(itemImageId));
        setTextIdList(Arrays.asList(itemTextId));
        setClassList(Arrays.asList(intentClass));
    }

    @Override
    public void updateGridViewImageAndTextData() {
        initGridViewImageAndTextData();     // starts again from the base cells, so cells of deleted devices go
        // Worked example: the base text list has scan_code at index 2, so the fingerprint cell
        // goes in at index 3 and every later cell shifts right by one.
        if (supportFingerprint) {
            if (!textIdList.contains(R.string.lock_manage_fingerprint)) {    // 针对已添加指纹进行判空
                int index = getGridViewTextIndex(R.string.lock_manage_scan_code);
                imageIdList.add(index + 1, R.drawable.fingerprint);
                textIdList.add(index + 1, R.string.lock_manage_fingerprint);
                classList.add(index + 1, FingerprintActivity.class);
            }
        }
        // Runs after the fingerprint insert, so the door-record index is looked up in the shifted
        // list. With fingerprint on, door_record sits at 7 and the power cell goes to 8; without
        // it, door_record is at 6 and the power cell goes to 7, just before setting.
        if (!getPwrSwitchId().equals("")) {
            if (!textIdList.contains(R.string.lock_manage_power_switch)) {   // 针对已添加电闸进行判空
                int index = getGridViewTextIndex(R.string.lock_manage_door_record);
                imageIdList.add(index + 1, R.drawable.power_switch);
                textIdList.add(index + 1, R.string.lock_manage_power_switch);
                classList.add(index + 1, PowerSwitchActivity.class);
            }
        }
    }

    /**
     * Scans the whole list and keeps the last match, returning -1 when the text id is absent; with
     * -1 the inserts above would go to index 0.
     */
    @Override
    public int getGridViewTextIndex(int itemText) {      // 获取当前操作的 条目索引值
        int index = -1;
        for (int i = 0; i < textIdList.size(); i++) {
            if (itemText == textIdList.get(i)) {
                index = i;
            }
        }
        return index;
    }

    @Override
    public List<Integer> getImageIdList() {
        return imageIdList;
    }

    @Override
    public void setImageIdList(List<Integer> imageId) {
        // Clearing and refilling keeps the same list object, as the other two setters also do, so
        // references already handed out by the getters stay valid.
        imageIdList.clear();
        imageIdList.addAll(imageId);
    }

    @Override
    public List<Integer> getTextIdList() {
        return textIdList;
    }

    @Override
    public void setTextIdList(List<Integer> textId) {
        textIdList.clear();
        textIdList.addAll(textId);
    }

    @Override
    public List<Class> getClassList() {
        return classList;
    }

    @Override
    public void setClassList(List<Class> classList) {
        this.classList.clear();
        this.classList.addAll(classList);
    }

    @Override
    public void getRoomInfoData(final IHttpCallBackListener callBackListener) {
        final HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("placeId", getRoomId());
        // The response arrives asynchronously in onRequestSuccess; this method returns before any
        // field changes.
        RetrofitUtils.getApiService().getRoomInfo(RequestBodyUtils.convertMapToBody(parameter)).enqueue(new RetrofitCallBack<RoomInfoBean>() {
            @Override
            public void onRequestSuccess(RoomInfoBean bean) {
                if (bean.isSuccess()) {
                    // Only the first row is used whenever the server reports any results.
                    if (bean.getTotal() != 0) {
                        room = bean.getRows().get(0).getRoom();					// 房号
                        building = bean.getRows().get(0).getBuilding();             // 楼栋
                        floor = bean.getRows().get(0).getFloor();                   // 楼层
                        lockId = String.valueOf(bean.getRows().get(0).getId());                      // 门锁id
                        lockHardwareId = String.valueOf(bean.getRows().get(0).getHardwareId());      // 门锁硬件ID
                        // The grid is not rebuilt here; the fingerprint cell follows this flag
                        // only on the next updateGridViewImageAndTextData call, which
                        // getPowerInfoData makes.
                        setSupportFingerprint(bean.getRows().get(0).isSupportFingerprint());   // 是否支持指纹
                    } else {
                        // With no rows the lock fields are reset, but room, building and floor
                        // keep their earlier values, and the caller is still told success.
                        lockId = "";
                        lockHardwareId = "";
                        supportFingerprint = false;
                    }
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void getPowerInfoData(final IHttpCallBackListener callBackListener) {
        final HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("placeId", getRoomId());
        // Asks for the first page of up to ten power records, and only the first of them is read
        // below.
        parameter.put("offset", 0);
        parameter.put("limit", 10);
        RetrofitUtils.getApiService().getPowerInfo(RequestBodyUtils.convertMapToBody(parameter)).enqueue(new RetrofitCallBack<PowerInfoBean>() {
            @Override
            public void onRequestSuccess(PowerInfoBean bean) {
                if (bean.isSuccess()) {
                    if (bean.getTotal() != 0) {
                        pwrSwitchId = String.valueOf(bean.getRows().get(0).getId());                    // 电闸id
                        pwrHardwareId = String.valueOf(bean.getRows().get(0).getHardwareId());          // 电闸硬件ID
                    } else {
                        // Empty ids drop the power-switch cell, because the rebuild below starts
                        // from the base cells and adds that cell only for a non-empty id.
                        pwrSwitchId = "";
                        pwrHardwareId = "";
                    }
                    // Rebuilds before it reports success, so the caller refreshes the grid from
                    // lists that already include or drop the optional cells.
                    updateGridViewImageAndTextData();
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void getOpenLockData(final IHttpCallBackListener callBackListener) {
        final HashMap<String, Object> parameter = new HashMap<>();
        // Sends the ids loaded by getRoomInfoData; until that succeeds, both are empty strings.
        parameter.put("lockId", getLockId());
        parameter.put("hardwareId", lockHardwareId);

        RetrofitUtils.getApiService().getRemoteUnlockData(RequestBodyUtils.convertMapToBody(parameter)).enqueue(new RetrofitCallBack<RemoteUnlockBean>() {
            @Override
            public void onRequestSuccess(RemoteUnlockBean bean) {
                if (bean.isSuccess()) {
                    // Kept for queryUnlockStatus, which sends it to ask how this unlock operation
                    // ended.
                    operationId = bean.getData().getOperation().getOperationId();
                    callBackListener.callBackSuccess();
                } else {
                    // Error 40000 maps to fail code 1 and every other failure to fail code 0, so
                    // the caller can tell that one error apart.
                    int errorCode = bean.getErrorCode();
                    if (errorCode == 40000) {
                        callBackListener.callBackFail(1);
                    } else {
                        callBackListener.callBackFail(0);       // 其他为网络请求不成功情况
                    }
                }
            }
        });
    }

    @Override
    public void queryUnlockStatus(final IHttpCallBackListener callBackListener) {
        final HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("requestType", 5);
        parameter.put("operationId", operationId);
        parameter.put("hardwareId", lockHardwareId);
        RetrofitUtils.getApiService().queryUnlockStatus(RequestBodyUtils.convertMapToBody(parameter)).enqueue(new RetrofitCallBack<QueryUnlockStatusBean>() {
            @Override
            public void onRequestSuccess(QueryUnlockStatusBean bean) {
                if (bean.isSuccess()) {
                    // Fail code 0 covers both an operation still in progress and an unsuccessful
                    // response, so the code alone cannot tell them apart; code 1 marks a timeout.
                    if (bean.getData().getOperationStatus().equals("success")) {    // 查询成功
                        callBackListener.callBackSuccess();
                    } else if (bean.getData().getOperationStatus().equals("timeout")) {     // 查询超时
                        callBackListener.callBackFail(1);
                    } else {                                                                // 查询中
                        callBackListener.callBackFail(0);
                    }
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }
}
