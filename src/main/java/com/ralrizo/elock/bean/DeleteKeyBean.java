/*
 * Holds a response as plain mutable state: a success flag, a message, an error code and one nested
 * DataBean record. Nothing is computed. Each getter returns exactly what its matching setter last
 * stored. No setter validates its input or updates any other field, so deciding which combinations
 * make sense is left to the caller. The outer object keeps only a reference to its DataBean, which
 * can be read, changed in place through getData, or replaced through setData.
 */
package com.ralrizo.elock.bean;

/**
 * A fresh instance has success false, errorCode 0, and message and data null, so reading through
 * getData without a null check throws NullPointerException until setData has been called.
 */
public class DeleteKeyBean {
    /**
     * Only a reference is kept, so changes made through the object returned by getData show up
     * here, and passing null to setData clears it.
     */
    private DataBean data;
    private boolean success;
    private String message;
    /**
     * errorCode is kept apart from success, and nothing forces it to be 0 when success is true or
     * nonzero when success is false, so read both when both matter.
     */
    private int errorCode;

    /**
     * The is prefix on a boolean getter exposes a JavaBeans property named success, and each isX
     * accessor further down does the same for its field x.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the reference without copying; the previous DataBean, if there was one, is left as
     * it was and is no longer reachable from this object.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Being static nested, it can be created with new DeleteKeyBean.DataBean() without an outer
     * instance; it is a different type from FingerprintBean.DataBean despite the shared simple
     * name, so values move between the two only field by field.
     */
    public static class DataBean {
        /**
         * id, placeId and lockId are int while projectId is long; narrowing a long with a cast to
         * fit an int setter keeps only the low 32 bits, so 4294967297L becomes 1.
         */
        private int id;
        private long projectId;
        /**
         * Fields typed Object accept any value, such as null, a String or a boxed number, and
         * their getters hand it back unconverted, so a reader must test the runtime type before
         * casting.
         */
        private Object holderId;
        private int version;
        private int placeId;
        private int lockId;
        private Object cardNumber;
        private String lockHardwareId;
        /**
         * type, subType, offlineCardType and typeStr are stored independently; setting one never
         * updates another or any of the boolean flags declared at the bottom.
         */
        private int type;
        private int offlineCardType;
        private int status;
        private boolean canOpenAntilock;
        /**
         * validStart and validUntil are unrelated longs here, both 0 until set, and no check keeps
         * the start at or before the end.
         */
        private long validStart;
        private long validUntil;
        /**
         * holder is a String and holderId an Object, each set on its own, and nothing keeps them
         * or holderType consistent with one another.
         */
        private String holder;
        private int holderType;
        private String issuer;
        private int issuerType;
        private long issueTime;
        private Object phoneCountry;
        private Object phoneNumber;
        private Object emailAddress;
        private Object identification;
        private Object lastSMSSendTime;
        private String room;
        private int subType;
        private long requestTime;
        private String operationId;
        private String smsStatus;
        private Object details;
        private Object checkinRecordId;
        private Object roomCheckinRecordId;
        private Object specialCardRecordId;
        private Object identityType;
        private Object identityNumber;
        private String typeStr;
        /**
         * Each of these booleans defaults to false and is set separately, so several can be true
         * at once, and none is derived from type, typeStr or status.
         */
        private boolean card;
        private boolean qrcode;
        private String fuzzyPassword;
        private boolean specialCard;
        private boolean using;
        private boolean checkinCard;
        private boolean onlinePassword;
        private boolean offlinePassword;
        private boolean onlineCard;
        private boolean fingerprint;
        private boolean offlineCard;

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

        /**
         * The getter for canOpenAntilock is isCanOpenAntilock, not getCanOpenAntilock, following
         * the boolean isX pattern used for every flag in this record.
         */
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

        public int getHolderType() {
            return holderType;
        }

        public void setHolderType(int holderType) {
            this.holderType = holderType;
        }

        public String getIssuer() {
            return issuer;
        }

        public void setIssuer(String issuer) {
            this.issuer = issuer;
        }

        public int getIssuerType() {
            return issuerType;
        }

        public void setIssuerType(int issuerType) {
            this.issuerType = issuerType;
        }

        public long getIssueTime() {
            return issueTime;
        }

        public void setIssueTime(long issueTime) {
            this.issueTime = issueTime;
        }

        public Object getPhoneCountry() {
            return phoneCountry;
        }

        public void setPhoneCountry(Object phoneCountry) {
            this.phoneCountry = phoneCountry;
        }

        public Object getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(Object phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public Object getEmailAddress() {
            return emailAddress;
        }

        public void setEmailAddress(Object emailAddress) {
            this.emailAddress = emailAddress;
        }

        public Object getIdentification() {
            return identification;
        }

        public void setIdentification(Object identification) {
            this.identification = identification;
        }

        /**
         * Unlike requestTime and issueTime, this time field is an Object, so it starts as null and
         * may hold a value of any type rather than a long defaulting to 0.
         */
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

        public Object getIdentityType() {
            return identityType;
        }

        public void setIdentityType(Object identityType) {
            this.identityType = identityType;
        }

        public Object getIdentityNumber() {
            return identityNumber;
        }

        public void setIdentityNumber(Object identityNumber) {
            this.identityNumber = identityNumber;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public void setTypeStr(String typeStr) {
            this.typeStr = typeStr;
        }

        public boolean isCard() {
            return card;
        }

        public void setCard(boolean card) {
            this.card = card;
        }

        public boolean isQrcode() {
            return qrcode;
        }

        public void setQrcode(boolean qrcode) {
            this.qrcode = qrcode;
        }

        /**
         * Returns the stored String exactly as set; nothing in this class masks, trims or
         * otherwise alters it.
         */
        public String getFuzzyPassword() {
            return fuzzyPassword;
        }

        public void setFuzzyPassword(String fuzzyPassword) {
            this.fuzzyPassword = fuzzyPassword;
        }

        public boolean isSpecialCard() {
            return specialCard;
        }

        public void setSpecialCard(boolean specialCard) {
            this.specialCard = specialCard;
        }

        public boolean isUsing() {
            return using;
        }

        public void setUsing(boolean using) {
            this.using = using;
        }

        public boolean isCheckinCard() {
            return checkinCard;
        }

        public void setCheckinCard(boolean checkinCard) {
            this.checkinCard = checkinCard;
        }

        public boolean isOnlinePassword() {
            return onlinePassword;
        }

        public void setOnlinePassword(boolean onlinePassword) {
            this.onlinePassword = onlinePassword;
        }

        public boolean isOfflinePassword() {
            return offlinePassword;
        }

        public void setOfflinePassword(boolean offlinePassword) {
            this.offlinePassword = offlinePassword;
        }

        public boolean isOnlineCard() {
            return onlineCard;
        }

        public void setOnlineCard(boolean onlineCard) {
            this.onlineCard = onlineCard;
        }

        public boolean isFingerprint() {
            return fingerprint;
        }

        public void setFingerprint(boolean fingerprint) {
            this.fingerprint = fingerprint;
        }

        public boolean isOfflineCard() {
            return offlineCard;
        }

        /**
         * Like every setter in this class, it overwrites the field unconditionally, so calling it
         * twice keeps only the second value.
         */
        public void setOfflineCard(boolean offlineCard) {
            this.offlineCard = offlineCard;
        }
    }
}
