/*
 * Holds a success flag and a single DataBean key record. DataBean is a wider counterpart of
 * KeyListBean.RowsBean, adding issuer type, email, identification, identity type and number, a
 * fingerprint flag and a fuzzyPassword string. The two record classes are separate types with no
 * shared parent, so code handling both must copy each field itself. Several fields that RowsBean
 * types as Object are concrete here: holderId, checkinRecordId and roomCheckinRecordId are int,
 * requestTime is long, and phoneNumber and operationId are String, so the same value read from the
 * two classes needs different handling.
 */
package com.ralrizo.elock.bean;

public class ResendKeyBean {

    private boolean success;
    /**
     * Null until setData is called; a success flag of true does not guarantee it was filled.
     */
    private DataBean data;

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
     * One key record, filled only through its setters with no validation. Primitive fields read 0
     * or false when unset, so a missing value looks the same as an explicit zero; only the Object
     * and String fields can show absence as null.
     */
    public static class DataBean {

        private int id;
        private long projectId;
        private String holder;
        /**
         * An int here but Object in KeyListBean.RowsBean; a missing holder reads as 0, which this
         * class cannot tell apart from a real id of 0.
         */
        private int holderId;
        private int version;
        private int placeId;
        private int lockId;
        private Object cardNumber;
        private String lockHardwareId;
        private int type;
        private int offlineCardType;
        private int status;
        private boolean canOpenAntilock;
        private long validStart;
        private long validUntil;
        private String issuer;
        /**
         * Stored beside the issuer string; neither value is derived from or checked against the
         * other.
         */
        private int issuerType;
        private long issueTime;
        private String phoneCountry;
        /**
         * A String here, where RowsBean uses Object; phoneCountry is a separate field, and nothing
         * joins or formats the two.
         */
        private String phoneNumber;
        /**
         * Object, so it may be null or any runtime type; check the type before treating it as
         * text.
         */
        private Object emailAddress;
        /**
         * identification, identityType and identityNumber are three independent strings, and
         * nothing keeps them consistent with each other.
         */
        private String identification;
        private Object lastSMSSendTime;
        private String room;
        private int subType;
        /**
         * A long here, so an unset value reads as 0 rather than the null it can hold in RowsBean.
         */
        private long requestTime;
        private String operationId;
        private String smsStatus;
        private Object details;
        /**
         * checkinRecordId and roomCheckinRecordId are ints that read 0 when unset, while
         * specialCardRecordId stays Object and may be null.
         */
        private int checkinRecordId;
        private int roomCheckinRecordId;
        private Object specialCardRecordId;
        private String identityType;
        private String identityNumber;
        private boolean onlinePassword;
        private boolean checkinCard;
        private boolean specialCard;
        private boolean using;
        private boolean offlineCard;
        private boolean onlineCard;
        /**
         * Present only in this record type; RowsBean has no matching flag, so copying a DataBean
         * into a RowsBean drops it.
         */
        private boolean fingerprint;
        /**
         * Stored exactly as set; getFuzzyPassword returns the same string without change.
         */
        private String fuzzyPassword;
        private String typeStr;
        private boolean card;
        private boolean offlinePassword;
        /**
         * Like the other kind flags, set independently of type, typeStr and every other boolean
         * here.
         */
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

        public int getHolderId() {
            return holderId;
        }

        public void setHolderId(int holderId) {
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

        /**
         * Returns only the stored int; it is not worked out from getIssuer().
         */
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

        public Object getEmailAddress() {
            return emailAddress;
        }

        public void setEmailAddress(Object emailAddress) {
            this.emailAddress = emailAddress;
        }

        public String getIdentification() {
            return identification;
        }

        public void setIdentification(String identification) {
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

        /**
         * Returns 0 when no value was ever set.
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

        public int getCheckinRecordId() {
            return checkinRecordId;
        }

        public void setCheckinRecordId(int checkinRecordId) {
            this.checkinRecordId = checkinRecordId;
        }

        public int getRoomCheckinRecordId() {
            return roomCheckinRecordId;
        }

        public void setRoomCheckinRecordId(int roomCheckinRecordId) {
            this.roomCheckinRecordId = roomCheckinRecordId;
        }

        public Object getSpecialCardRecordId() {
            return specialCardRecordId;
        }

        public void setSpecialCardRecordId(Object specialCardRecordId) {
            this.specialCardRecordId = specialCardRecordId;
        }

        public String getIdentityType() {
            return identityType;
        }

        public void setIdentityType(String identityType) {
            this.identityType = identityType;
        }

        public String getIdentityNumber() {
            return identityNumber;
        }

        public void setIdentityNumber(String identityNumber) {
            this.identityNumber = identityNumber;
        }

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

        /**
         * Returns the string last passed to setFuzzyPassword, or null if none was.
         */
        public String getFuzzyPassword() {
            return fuzzyPassword;
        }

        public void setFuzzyPassword(String fuzzyPassword) {
            this.fuzzyPassword = fuzzyPassword;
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

        /**
         * Changes only qrcode; the other kind flags are not cleared, so more than one can be true
         * together.
         */
        public void setQrcode(boolean qrcode) {
            this.qrcode = qrcode;
        }
    }
}
