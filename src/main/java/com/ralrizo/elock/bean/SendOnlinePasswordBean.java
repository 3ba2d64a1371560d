/*
 * Holds a mutable result made of a success flag, an int errorCode and one nested DataBean record,
 * exposed only through getter and setter pairs that store and return values without validation,
 * conversion or copying. The outer values are set and read separately, so a reader checks
 * isSuccess() and getErrorCode() before relying on getData(), which can still be null. The nested
 * DataBean shares field names with SendOnlineCardBean's. Here cardNumber is Object and the phone
 * fields are String, while requestTime and operationId are long and String as in that bean.
 */
package com.ralrizo.elock.bean;

public class SendOnlinePasswordBean {

    /**
     * Defaults to false until setSuccess is called; it does not change when errorCode or data are
     * set.
     */
    private boolean success;
    private DataBean data;
    /**
     * Defaults to 0 when never set, so an unset code and an explicit 0 read the same; it is not
     * derived from success.
     */
    private int errorCode;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns the stored int unchanged; no range check or mapping to a message happens here.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Its private fields are
     * reached only through the accessor pairs below, which give the JavaBean property names.
     */
    public static class DataBean {

        /**
         * id, placeId and lockId are int (at most 2,147,483,647) and projectId is long; casting a
         * larger long into an int setter wraps, for example 3,000,000,000 becomes -1,294,967,296.
         */
        private int id;
        private long projectId;
        private Object holderId;
        private int version;
        private int placeId;
        private int lockId;
        /**
         * Typed Object here, unlike the String cardNumber of SendOnlineCardBean, so it accepts any
         * value and callers must check the type before use.
         */
        private Object cardNumber;
        private String lockHardwareId;
        private int type;
        private int offlineCardType;
        private int status;
        /**
         * Boolean fields default to false, so an unset flag reads the same as an explicit false.
         */
        private boolean canOpenAntilock;
        /**
         * validStart, validUntil and issueTime are long and default to 0; no check keeps
         * validStart at or before validUntil.
         */
        private long validStart;
        private long validUntil;
        private String holder;
        private String issuer;
        private long issueTime;
        /**
         * Phone fields are String here but Object in SendOnlineCardBean, so copying from that bean
         * into this one needs a type check.
         */
        private String phoneCountry;
        private String phoneNumber;
        private Object lastSMSSendTime;
        private String room;
        private int subType;
        /**
         * requestTime is a primitive long defaulting to 0, and operationId a String defaulting to
         * null; the offline password bean types both as Object.
         */
        private long requestTime;
        private String operationId;
        private String smsStatus;
        /**
         * details and the record id fields are Object and default to null; getters return the
         * stored reference uncast.
         */
        private Object details;
        private Object checkinRecordId;
        private Object roomCheckinRecordId;
        private Object specialCardRecordId;
        private boolean checkinCard;
        private boolean specialCard;
        private boolean card;
        private boolean using;
        private boolean onlineCard;
        private boolean onlinePassword;
        /**
         * typeStr and type have separate setters, so nothing keeps them in agreement; update both
         * together.
         */
        private String typeStr;
        private boolean offlineCard;
        private boolean offlinePassword;
        private boolean qrcode;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getProjectId() {
            return projectId;
        }

        public void setProjectId(long projectId) {
            this.projectId = projectId;
        }

        public Object getHolderId() {
            return holderId;
        }

        public void setHolderId(Object holderId) {
            this.holderId = holderId;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getPlaceId() {
            return placeId;
        }

        public void setPlaceId(int placeId) {
            this.placeId = placeId;
        }

        public int getLockId() {
            return lockId;
        }

        public void setLockId(int lockId) {
            this.lockId = lockId;
        }

        /**
         * Returns the stored reference as is: null if never set, otherwise whatever type the
         * setter was given.
         */
        public Object getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(Object cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getLockHardwareId() {
            return lockHardwareId;
        }

        public void setLockHardwareId(String lockHardwareId) {
            this.lockHardwareId = lockHardwareId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getOfflineCardType() {
            return offlineCardType;
        }

        public void setOfflineCardType(int offlineCardType) {
            this.offlineCardType = offlineCardType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isCanOpenAntilock() {
            return canOpenAntilock;
        }

        public void setCanOpenAntilock(boolean canOpenAntilock) {
            this.canOpenAntilock = canOpenAntilock;
        }

        public long getValidStart() {
            return validStart;
        }

        public void setValidStart(long validStart) {
            this.validStart = validStart;
        }

        public long getValidUntil() {
            return validUntil;
        }

        public void setValidUntil(long validUntil) {
            this.validUntil = validUntil;
        }

        public String getHolder() {
            return holder;
        }

        public void setHolder(String holder) {
            this.holder = holder;
        }

        public String getIssuer() {
            return issuer;
        }

        public void setIssuer(String issuer) {
            this.issuer = issuer;
        }

        public long getIssueTime() {
            return issueTime;
        }

        public void setIssueTime(long issueTime) {
            this.issueTime = issueTime;
        }

        /**
         * Returns the stored text unchanged; empty or null values pass through with no format
         * check.
         */
        public String getPhoneCountry() {
            return phoneCountry;
        }

        public void setPhoneCountry(String phoneCountry) {
            this.phoneCountry = phoneCountry;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public Object getLastSMSSendTime() {
            return lastSMSSendTime;
        }

        public void setLastSMSSendTime(Object lastSMSSendTime) {
            this.lastSMSSendTime = lastSMSSendTime;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public int getSubType() {
            return subType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        /**
         * Returns 0 when never set, since the field is a primitive long.
         */
        public long getRequestTime() {
            return requestTime;
        }

        public void setRequestTime(long requestTime) {
            this.requestTime = requestTime;
        }

        public String getOperationId() {
            return operationId;
        }

        public void setOperationId(String operationId) {
            this.operationId = operationId;
        }

        public String getSmsStatus() {
            return smsStatus;
        }

        public void setSmsStatus(String smsStatus) {
            this.smsStatus = smsStatus;
        }

        public Object getDetails() {
            return details;
        }

        public void setDetails(Object details) {
            this.details = details;
        }

        public Object getCheckinRecordId() {
            return checkinRecordId;
        }

        public void setCheckinRecordId(Object checkinRecordId) {
            this.checkinRecordId = checkinRecordId;
        }

        public Object getRoomCheckinRecordId() {
            return roomCheckinRecordId;
        }

        public void setRoomCheckinRecordId(Object roomCheckinRecordId) {
            this.roomCheckinRecordId = roomCheckinRecordId;
        }

        public Object getSpecialCardRecordId() {
            return specialCardRecordId;
        }

        public void setSpecialCardRecordId(Object specialCardRecordId) {
            this.specialCardRecordId = specialCardRecordId;
        }

        public boolean isCheckinCard() {
            return checkinCard;
        }

        public void setCheckinCard(boolean checkinCard) {
            this.checkinCard = checkinCard;
        }

        public boolean isSpecialCard() {
            return specialCard;
        }

        public void setSpecialCard(boolean specialCard) {
            this.specialCard = specialCard;
        }

        public boolean isCard() {
            return card;
        }

        public void setCard(boolean card) {
            this.card = card;
        }

        public boolean isUsing() {
            return using;
        }

        public void setUsing(boolean using) {
            this.using = using;
        }

        public boolean isOnlineCard() {
            return onlineCard;
        }

        public void setOnlineCard(boolean onlineCard) {
            this.onlineCard = onlineCard;
        }

        /**
         * The kind flags are independent, so isOnlinePassword and isOfflinePassword can both be
         * true; nothing derives one from another or from type.
         */
        public boolean isOnlinePassword() {
            return onlinePassword;
        }

        public void setOnlinePassword(boolean onlinePassword) {
            this.onlinePassword = onlinePassword;
        }

        /**
         * Returns the stored text as given; it is not computed from type.
         */
        public String getTypeStr() {
            return typeStr;
        }

        public void setTypeStr(String typeStr) {
            this.typeStr = typeStr;
        }

        public boolean isOfflineCard() {
            return offlineCard;
        }

        public void setOfflineCard(boolean offlineCard) {
            this.offlineCard = offlineCard;
        }

        public boolean isOfflinePassword() {
            return offlinePassword;
        }

        public void setOfflinePassword(boolean offlinePassword) {
            this.offlinePassword = offlinePassword;
        }

        public boolean isQrcode() {
            return qrcode;
        }

        /**
         * Writes only qrcode; every other kind flag keeps its value.
         */
        public void setQrcode(boolean qrcode) {
            this.qrcode = qrcode;
        }
    }
}
