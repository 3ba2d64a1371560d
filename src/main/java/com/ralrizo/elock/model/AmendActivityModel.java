/*
 * Holds the editable attributes of one lock key and sends delete or change requests for it to the
 * server, picking the endpoint and request fields from the type string. Callers fill the fields
 * through the setters first, then call getDeleteKeyData or getChangeKeyData, and each reports to
 * an IHttpCallBackListener through callBackSuccess or a numeric callBackFail code taken from the
 * reply. When a reply carries an operation id, the callback stores it and sets operationType to 1,
 * so a later queryLockStatus can ask about that operation using operationId and lockHardwareId.
 * The time helpers turn millisecond timestamps into display strings without seconds and into
 * Calendar objects.
 */
package com.ralrizo.elock.model;

import com.blankj.utilcode.util.TimeUtils;
import com.ralrizo.elock.bean.ChangeKeyBean;
import com.ralrizo.elock.bean.DeleteKeyBean;
import com.ralrizo.elock.bean.QueryUnlockStatusBean;
import com.ralrizo.elock.contract.AmendActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * One instance holds state shared between request building and the asynchronous callbacks: the
 * callbacks write operationType and operationId after the request was sent, so a caller must wait
 * for callBackSuccess before reading them.
 */
public class AmendActivityModel implements AmendActivityContract.Model {
    /**
     * Selects the endpoint in getDeleteKeyData and getChangeKeyData; the recognised values are
     * "onlinePassword", "offlinePassword", "card", "qrcode" and "fingerprint", and any other value
     * makes both methods send nothing and never call the listener.
     */
    private String type;
    /**
     * Sent as "id" by every delete request and by every change request except the QR code one.
     */
    private int keyId;
    /**
     * Read only by queryLockStatus, where it is sent as "hardwareId".
     */
    private String lockHardwareId;
    private int lockId;
    /**
     * Millisecond timestamps sent unchanged as "validStart" and "validUntil" in change requests.
     */
    private long validStart;
    /**
     * Also overwritten by endDate2String, so picking an end date there changes what the next
     * change request sends.
     */
    private long validUntil;
    private String holder;
    /**
     * Kept as text and converted by stringToInt only for the QR code change request.
     */
    private String holderId;
    private boolean canOpenAntilock;
    private String phoneCountry;
    private String phoneNumber;
    private String room;
    private String cardNumber;

    /**
     * Written only by the online password, card and fingerprint callbacks on success; a failed
     * reply leaves the previous id in place.
     */
    private String operationId;    //删除/修改后返回的操作id
    /**
     * Only stored and returned here; no request in this class reads it.
     */
    private int queryTime = 0;
    /**
     * Starts at 0 and is reset only by the delete and change callbacks, never by the setters'
     * callers in this class.
     */
    private int operationType = 0; //0 qrCode  1 sendCmd
    /**
     * Only stored and returned here; no request in this class reads it.
     */
    private int showType=0;

    @Override
    public String getTimeDate(long time) {
        // millis2String without a pattern uses the library's default "yyyy-MM-dd HH:mm:ss" form in
        // the default time zone.
        String s = TimeUtils.millis2String(time);
        // Cutting the last three characters removes ":ss", so a time part "14:05:59" is returned
        // as "14:05".
        return s.substring(0, s.length() - 3);
    }

    @Override
    public String endDate2String(Date date) {
        // Side effect before formatting: the chosen date becomes validUntil in milliseconds, which
        // getChangeKeyData later sends.
        validUntil = TimeUtils.date2Millis(date);
        // Same default pattern as getTimeDate, so the trim below again drops the seconds.
        String s = TimeUtils.date2String(date);
        return s.substring(0, s.length() - 3);
    }

    @Override
    public Calendar getCalendar(long time) {
        // Dashes between every unit let one split yield exactly six numeric parts: year, month,
        // day, hour, minute, second.
        String timeString = TimeUtils.millis2String(time, new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss"));
        String[] split = timeString.split("-");
        int[] ints = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            // Each part is all digits under this pattern, so parseInt drops leading zeros, e.g.
            // "05" becomes 5.
            ints[i] = Integer.parseInt(split[i]);
        }
        // getInstance starts at the current instant, and set below does not touch MILLISECOND, so
        // the result matches time only to the second.
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so the parsed month 1 becomes 0 (January) and 12 becomes
        // 11.
        calendar.set(ints[0], ints[1] - 1, ints[2], ints[3], ints[4], ints[5]);
        return calendar;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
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
    public void setLockId(int lockId) {
        this.lockId = lockId;
    }

    @Override
    public int getLockId() {
        return lockId;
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
    public String getRoom() {
        return room;
    }

    @Override
    public void setRoom(String room) {
        this.room = room;
    }

    @Override
    public long getValidStart() {
        return validStart;
    }

    @Override
    public void setValidStart(long validStart) {
        this.validStart = validStart;
    }

    @Override
    public long getValidUntil() {
        return validUntil;
    }

    @Override
    public void setValidUntil(long validUntil) {
        this.validUntil = validUntil;
    }

    @Override
    public String getHolder() {
        return holder;
    }

    @Override
    public void setHolder(String holder) {
        this.holder = holder;
    }

    @Override
    public String getHolderId() {
        return holderId;
    }

    @Override
    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    @Override
    public boolean isCanOpenAntilock() {
        return canOpenAntilock;
    }

    @Override
    public void setCanOpenAntilock(boolean canOpenAntilock) {
        this.canOpenAntilock = canOpenAntilock;
    }

    @Override
    public String getPhoneCountry() {
        return phoneCountry;
    }

    @Override
    public void setPhoneCountry(String phoneCountry) {
        this.phoneCountry = phoneCountry;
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
    public String getCardNumber() {
        return cardNumber;
    }

    @Override
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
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
    public int getQueryTime() {
        return queryTime;
    }

    @Override
    public void setQueryTime(int queryTime) {
        this.queryTime = queryTime;
    }

    @Override
    public int getOperationType() {
        return operationType;
    }

    @Override
    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    @Override
    public int getShowType() {
        return showType;
    }

    @Override
    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public void getDeleteKeyData(IHttpCallBackListener callBackListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", getKeyId());
        // The branches are exclusive; only the first matching type string sends a request, and
        // equals is case-sensitive, so "QRCode" matches none.
        if (getType().equals("onlinePassword")) {
            RetrofitUtils.getApiService().deleteOnlinePassword(RequestBodyUtils.convertMapToBody(map))
                    .enqueue(new RetrofitCallBack<DeleteKeyBean>() {
                        @Override
                        public void onRequestSuccess(DeleteKeyBean bean) {
                            if (bean.isSuccess()) {
                                // The operation state is set before callBackSuccess, so a status
                                // query started from the listener already sees the new
                                // operationId.
                                setOperationType(1);
                                setOperationId(bean.getData().getOperationId());
                                callBackListener.callBackSuccess();
                            } else if (bean.getErrorCode() == 40000) {
                                callBackListener.callBackFail(3);
                            } else if (bean.getMessage().equals("The device is busy!")) {
                                callBackListener.callBackFail(1);
                            } else if (bean.getMessage().equals(
                                    "The key has been used for check-in and cannot be deleted!")) {
                                callBackListener.callBackFail(2);
                            } else {
                                callBackListener.callBackFail(0);
                            }
                        }
                    });
        } else if (getType().equals("offlinePassword")) {
            // Offline password logout needs these extra fields beyond the key id; they are sent
            // even when null.
            map.put("lockId", getLockId());
            map.put("room", getRoom());
            map.put("phoneCountry", getPhoneCountry());
            map.put("phoneNumber", getPhoneNumber());
            RetrofitUtils.getApiService().logoutOfflinePassword(RequestBodyUtils.convertMapToBody(map))
                    .enqueue(new RetrofitCallBack<DeleteKeyBean>() {
                        @Override
                        public void onRequestSuccess(DeleteKeyBean bean) {
                            if (bean.isSuccess()) {
                                // This success path leaves operationType and operationId
                                // unchanged, so they keep whatever the last online operation
                                // stored.
                                callBackListener.callBackSuccess();
                            } else if (bean.getErrorCode() == 40000) {
                                callBackListener.callBackFail(3);
                            } else if (bean.getMessage().equals("The device is busy!")) {
                                callBackListener.callBackFail(1);
                            } else if (bean.getMessage().equals(
                                    "The key has been used for check-in and cannot be deleted!")) {
                                callBackListener.callBackFail(2);
                            } else {
                                callBackListener.callBackFail(0);
                            }
                        }
                    });
        } else if (getType().equals("card")) {
            // Card deletion sends only the key id and stores the returned operation id like an
            // online password.
            RetrofitUtils.getApiService().deleteOnlineCard(RequestBodyUtils.convertMapToBody(map))
                    .enqueue(new RetrofitCallBack<DeleteKeyBean>() {
                        @Override
                        public void onRequestSuccess(DeleteKeyBean bean) {
                            if (bean.isSuccess()) {
                                setOperationType(1);
                                setOperationId(bean.getData().getOperationId());
                                callBackListener.callBackSuccess();
                            } else if (bean.getErrorCode() == 40000) {
                                callBackListener.callBackFail(3);
                            } else if (bean.getMessage().equals("The device is busy!")) {
                                callBackListener.callBackFail(1);
                            } else if (bean.getMessage().equals(
                                    "The key has been used for check-in and cannot be deleted!")) {
                                callBackListener.callBackFail(2);
                            } else {
                                callBackListener.callBackFail(0);
                            }
                        }
                    });
        } else if (getType().equals("qrcode")) {
            RetrofitUtils.getApiService().deleteQrCode(RequestBodyUtils.convertMapToBody(map))
                    .enqueue(new RetrofitCallBack<DeleteKeyBean>() {
                        @Override
                        public void onRequestSuccess(DeleteKeyBean bean) {
                            if (bean.isSuccess()) {
                                // QR code deletion returns no operation id, so only operationType
                                // is reset to 0 and operationId keeps its old value.
                                setOperationType(0);
                                callBackListener.callBackSuccess();
                            } else if (bean.getErrorCode() == 40000) {
                                callBackListener.callBackFail(3);
                            } else if (bean.getMessage().equals("The device is busy!")) {
                                callBackListener.callBackFail(1);
                            } else if (bean.getMessage().equals(
                                    "The key has been used for check-in and cannot be deleted!")) {
                                callBackListener.callBackFail(2);
                            } else {
                                callBackListener.callBackFail(0);
                            }
                        }
                    });
        } else if (getType().equals("fingerprint")) {
            // Fingerprint deletion is the only delete request that adds "sendCommand" set to true.
            map.put("sendCommand", true);
            RetrofitUtils.getApiService().deleteFingerprint(RequestBodyUtils.convertMapToBody(map))
                    .enqueue(new RetrofitCallBack<DeleteKeyBean>() {
                        @Override
                        public void onRequestSuccess(DeleteKeyBean bean) {
                            if (bean.isSuccess()) {
                                setOperationType(1);
                                setOperationId(bean.getData().getOperationId());
                                callBackListener.callBackSuccess();
                            } else if (bean.getErrorCode() == 40000) {
                                callBackListener.callBackFail(3);
                            } else if (bean.getMessage().equals("The device is busy!")) {
                                callBackListener.callBackFail(1);
                            } else if (bean.getMessage().equals(
                                    "The key has been used for check-in and cannot be deleted!")) {
                                callBackListener.callBackFail(2);
                            } else {
                                callBackListener.callBackFail(0);
                            }
                        }
                    });
        }

    }

    @Override
    public void getChangeKeyData(IHttpCallBackListener callBackListener) {
        HashMap<String, Object> map = new HashMap<>();
        if (getType().equals("onlinePassword")) {
            map.put("id", getKeyId());
            map.put("lockId", getLockId());
            map.put("room", getRoom());
            map.put("validStart", getValidStart());
            map.put("validUntil", getValidUntil());
            map.put("holder", getHolder());
            map.put("canOpenAntilock", isCanOpenAntilock());
            // For a null or empty number both phone keys are left out of the request entirely
            // instead of being sent blank.
            if (getPhoneNumber() != null && !(getPhoneNumber().isEmpty())) {
                map.put("phoneCountry", getPhoneCountry());
                map.put("phoneNumber", getPhoneNumber());
            }
            RetrofitUtils.getApiService().changeOnlinePassword(RequestBodyUtils.convertMapToBody(map))
                    .enqueue(new RetrofitCallBack<ChangeKeyBean>() {
                        @Override
                        public void onRequestSuccess(ChangeKeyBean bean) {
                            if (bean.isSuccess()) {
                                setOperationType(1);
                                setOperationId(bean.getData().getOperationId());
                                callBackListener.callBackSuccess();
                            } else {
                                // Only this branch checks the message for null first; a null
                                // message then gives code 0.
                                if (bean.getMessage() != null) {
                                    if (bean.getMessage().equals("The device is busy!")) {
                                        callBackListener.callBackFail(1);
                                    } else if (bean.getMessage().equals(
                                            "Can only resend the key in use!")) {
                                        callBackListener.callBackFail(2);
                                    } else {
                                        callBackListener.callBackFail(0);
                                    }
                                }else {
                                    callBackListener.callBackFail(0);
                                }

                            }
                        }
                    });
        } else if (getType().equals("offlinePassword")) {
            map.put("id", getKeyId());
            map.put("lockId", getLockId());
            map.put("room", getRoom());
            map.put("validStart", getValidStart());
            map.put("validUntil", getValidUntil());
            // Unlike the online password and QR code branches, offline passwords always send both
            // phone fields, even when the number is empty.
            map.put("phoneCountry", getPhoneCountry());
            map.put("phoneNumber", getPhoneNumber());
            RetrofitUtils.getApiService().changeOfflinePassword(RequestBodyUtils.convertMapToBody(map))
                    .enqueue(new RetrofitCallBack<ChangeKeyBean>() {
                        @Override
                        public void onRequestSuccess(ChangeKeyBean bean) {
                            if (bean.isSuccess()) {
                                callBackListener.callBackSuccess();
                            } else if (bean.getMessage().equals("The device is busy!")) {
                                callBackListener.callBackFail(1);
                            } else if (bean.getMessage().equals("Can only resend the key in use!")) {
                                callBackListener.callBackFail(2);
                            } else {
                                callBackListener.callBackFail(0);
                            }
                        }
                    });
        } else if (getType().equals("card")) {
            // Card changes send the online password fields except the phone ones, plus
            // "cardNumber" and a fixed "subType" of 4.
            map.put("id", getKeyId());
            map.put("lockId", getLockId());
            map.put("room", getRoom());
            map.put("validStart", getValidStart());
            map.put("validUntil", getValidUntil());
            map.put("holder", getHolder());
            map.put("canOpenAntilock", isCanOpenAntilock());
            map.put("cardNumber", getCardNumber());
            map.put("subType", 4);
            RetrofitUtils.getApiService().changeOnlineCard(RequestBodyUtils.convertMapToBody(map))
                    .enqueue(new RetrofitCallBack<ChangeKeyBean>() {
                        @Override
                        public void onRequestSuccess(ChangeKeyBean bean) {
                            if (bean.isSuccess()) {
                                // The operation id is stored before the listener is told, for the
                                // same ordering reason as in the delete callbacks.
                                setOperationType(1);
                                setOperationId(bean.getData().getOperationId());
                                callBackListener.callBackSuccess();
                            } else if (bean.getMessage().equals("The device is busy!")) {
                                callBackListener.callBackFail(1);
                            } else if (bean.getMessage().equals("Can only resend the key in use!")) {
                                callBackListener.callBackFail(2);
                            } else {
                                callBackListener.callBackFail(0);
                            }
                        }
                    });
        } else if (getType().equals("qrcode")) {
            // The QR code change sends no key id; it sends lock, room, validity, holder and
            // holderId, and adds phone fields only when a number is set.
            map.put("lockId", getLockId());
            map.put("room", getRoom());
            map.put("validStart", getValidStart());
            map.put("validUntil", getValidUntil());
            map.put("holder", getHolder());
            // stringToInt turns a holderId such as "42.0" into the integer 42, and a null holderId
            // into an empty string.
            map.put("holderId", stringToInt(getHolderId()));
            map.put("canOpenAntilock", isCanOpenAntilock());
            if (getPhoneNumber() != null && !(getPhoneNumber().isEmpty())) {
                map.put("phoneCountry", getPhoneCountry());
                map.put("phoneNumber", getPhoneNumber());
            }
            RetrofitUtils.getApiService().changeQrCode(RequestBodyUtils.convertMapToBody(map))
                    .enqueue(new RetrofitCallBack<ChangeKeyBean>() {
                        @Override
                        public void onRequestSuccess(ChangeKeyBean bean) {
                            if (bean.isSuccess()) {
                                // As in deletion, a QR code change stores no operation id and
                                // resets operationType to 0.
                                setOperationType(0);
                                callBackListener.callBackSuccess();
                            } else if (bean.getMessage().equals("The device is busy!")) {
                                callBackListener.callBackFail(1);
                            } else if (bean.getMessage().equals("Can only resend the key in use!")) {
                                callBackListener.callBackFail(2);
                            } else {
                                callBackListener.callBackFail(0);
                            }
                        }
                    });
        } else if (getType().equals("fingerprint")) {
            // Fingerprint changes carry only the key id, lock id and validity window.
            map.put("id", getKeyId());
            map.put("lockId", getLockId());
            map.put("validStart", getValidStart());
            map.put("validUntil", getValidUntil());
            RetrofitUtils.getApiService().changeFingerprint(RequestBodyUtils.convertMapToBody(map))
                    .enqueue(new RetrofitCallBack<ChangeKeyBean>() {
                        @Override
                        public void onRequestSuccess(ChangeKeyBean bean) {
                            if (bean.isSuccess()) {
                                setOperationType(1);
                                setOperationId(bean.getData().getOperationId());
                                callBackListener.callBackSuccess();
                            } else if (bean.getMessage().equals("The device is busy!")) {
                                callBackListener.callBackFail(1);
                            } else if (bean.getMessage().equals("Can only resend the key in use!")) {
                                callBackListener.callBackFail(2);
                            } else {
                                callBackListener.callBackFail(0);
                            }
                        }
                    });
        }
    }

    @Override
    public void queryLockStatus(IHttpCallBackListener callBackListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("operationId", getOperationId());
        map.put("hardwareId", getLockHardwareId());
        RetrofitUtils.getApiService().queryUnlockStatus(RequestBodyUtils.convertMapToBody(map))
                .enqueue(new RetrofitCallBack<QueryUnlockStatusBean>() {
                    @Override
                    public void onRequestSuccess(QueryUnlockStatusBean bean) {
                        if (bean.isSuccess()) {
                            if (bean.getData().getOperationStatus().equals("success")) {
                                callBackListener.callBackSuccess();
                            } else if (bean.getData().getOperationStatus().equals("timeout")) {
                                callBackListener.callBackFail(1);
                            } else {
                                callBackListener.callBackFail(0);
                            }
                        } else {
                            callBackListener.callBackFail(0);
                        }
                    }
                });
    }

    /**
     * Returns an Integer, or an empty string for null, which is why the type is Object. A dot
     * after the first character cuts the text there: "42.0" becomes 42 and "42" stays 42. A dot at
     * index 0 is not cut, and any non-numeric text makes Integer.valueOf throw
     * NumberFormatException.
     */
    private Object stringToInt(String string) {
        if (string != null) {
            if (string.indexOf(".") > 0) {
                return Integer.valueOf(string.substring(0, string.indexOf(".")));
            }
            return Integer.valueOf(string);
        }
        return "";
    }
}
