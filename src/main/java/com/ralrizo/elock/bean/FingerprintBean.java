/*
 * Holds a response made of a success flag and one nested DataBean record, kept as plain mutable
 * state. Getters return exactly what setters last stored, with no parsing, no validation and no
 * links between fields. The nested record has the same fields as DeleteKeyBean.DataBean except
 * holderType. The outer class has no message or error code, so success and data are the only
 * outcome it reports.
 */
package com.ralrizo.elock.bean;

/**
 * A new instance has success false and data null, so getData must be null-checked before its
 * result is used.
 */
public class FingerprintBean {
    private boolean success;
    /**
     * Only a reference is stored, so edits made through the object returned by getData are visible
     * here, and setData(null) clears it.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    /**
     * success is not tied to data: it can be true while data is null, or false while a record is
     * present.
     */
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
     * Being static nested, it can be created with new FingerprintBean.DataBean() without an outer
     * object; it is a distinct type from DeleteKeyBean.DataBean, so a record cannot be assigned
     * across without copying each field.
     */
    public static class DataBean {
        /**
         * id, placeId and lockId are int while projectId is long; casting a long down to fit an
         * int setter keeps only the low 32 bits, so 4294967297L becomes 1.
         */
        private int id;
        private long projectId;
        /**
         * Object-typed fields take any value, including null, a String or a boxed number, and are
         * returned unconverted, so a reader must check the runtime type before casting.
         */
        private Object holderId;
        private int version;
        private int placeId;
        private int lockId;
        private Object cardNumber;
        private String lockHardwareId;
        /**
         * type, subType, offlineCardType and typeStr are stored independently; changing one leaves
         * the others and every boolean flag below unchanged.
         */
        private int type;
        private int offlineCardType;
        private int status;
        private boolean canOpenAntilock;
        /**
         * validStart and validUntil both read 0 until set, and nothing checks that the start comes
         * at or before the end.
         */
        private long validStart;
        private long validUntil;
        /**
         * This record has no holderType field, so holder and holderId are the only holder values
         * it keeps, and nothing keeps those two consistent.
         */
        private String holder;
        private String issuer;
        private int issuerType;
        private long issueTime;
        private Object phoneCountry;
        private Object phoneNumber;
        private Object emailAddress;
        private Object identification;
        /**
         * Unlike the long time fields, this one is an Object, so it starts as null and can hold a
         * value of any type.
         */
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
        /**
         * These booleans default to false and are set one by one; none is derived from type or
         * typeStr, and several may be true together. Their order differs from
         * DeleteKeyBean.DataBean, which changes nothing, since each is reached by name.
         */
        private boolean onlinePassword;
        private boolean checkinCard;
        private boolean specialCard;
        private boolean using;
        private boolean offlineCard;
        private boolean onlineCard;
        private boolean fingerprint;
        private String typeStr;
        private boolean card;
        private boolean offlinePassword;
        private boolean qrcode;
        /**
         * fuzzyPassword is held as the String it was given, and its getter returns it unaltered.
         */
        private String fuzzyPassword;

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
         * The getter for canOpenAntilock is isCanOpenAntilock, following the boolean isX pattern
         * that every flag here uses.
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

        /**
         * Each is accessor returns its boolean field directly, so an instance nobody has set reads
         * false for all of them.
         */
        public boolean isOnlinePassword() {
            return onlinePassword;
        }

        public void setOnlinePassword(boolean onlinePassword) {
            this.onlinePassword = onlinePassword;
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

        public boolean isUsing() {
            return using;
        }

        public void setUsing(boolean using) {
            this.using = using;
        }

        public boolean isOfflineCard() {
            return offlineCard;
        }

        public void setOfflineCard(boolean offlineCard) {
            this.offlineCard = offlineCard;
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

        public boolean isOfflinePassword() {
            return offlinePassword;
        }

        public void setOfflinePassword(boolean offlinePassword) {
            this.offlinePassword = offlinePassword;
        }

        public boolean isQrcode() {
            return qrcode;
        }

        public void setQrcode(boolean qrcode) {
            this.qrcode = qrcode;
        }

        public String getFuzzyPassword() {
            return fuzzyPassword;
        }

        /**
         * As with every setter here, the field is overwritten unconditionally, and a second call
         * keeps only the second value.
         */
        public void setFuzzyPassword(String fuzzyPassword) {
            this.fuzzyPassword = fuzzyPassword;
        }
    }
}
