/*
 * Holds a result made of a success flag, a text message and one nested DataBean record, each read
 * and written only through a getter and setter pair. Every method either returns a field or
 * overwrites it, so no setter checks its input, nothing is derived from another field, and calls
 * can come in any order. Fields keep Java defaults until set: an untouched object reports success
 * as false, message and data as null, and every numeric field of DataBean as zero.
 */
package com.ralrizo.elock.bean;

/**
 * Declares no constructor, so Java supplies a public no-argument one. All state is filled in
 * afterwards through the setters, and nothing is synchronized.
 */
public class ChangeKeyBean {

    /**
     * A primitive boolean, so an object whose setter was never called reads false, the same as one
     * explicitly set to false.
     */
    private boolean success;
    private String message;
    /**
     * One nested record, not a list. It stays null until setData is called, so a chained call such
     * as getData().getId() on an unset object throws NullPointerException.
     */
    private DataBean data;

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

    /**
     * Returns the stored reference itself, so changes made through the returned DataBean are
     * visible to anyone else holding this ChangeKeyBean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer ChangeKeyBean and keeps no reference to
     * one. The outer class only links to it through the data field.
     */
    public static class DataBean {

        private int id;
        private long projectId;
        /**
         * holderId, cardNumber, lastSMSSendTime, details and the three record ids are typed
         * Object. They accept any value including null, so a reader must check the runtime type
         * and cast before treating one as a number or as text.
         */
        private Object holderId;
        private int version;
        private int placeId;
        private int lockId;
        private Object cardNumber;
        private String lockHardwareId;
        /**
         * type, offlineCardType, status and subType are plain ints. The setters accept any int,
         * negatives included, and this class gives no meaning to particular values.
         */
        private int type;
        private int offlineCardType;
        private int status;
        private boolean canOpenAntilock;
        /**
         * validStart, validUntil, issueTime and requestTime are longs and read 0 when unset. The
         * setters do not compare them, so validStart can be stored after validUntil.
         */
        private long validStart;
        private long validUntil;
        private String holder;
        private String issuer;
        private long issueTime;
        private String phoneCountry;
        private String phoneNumber;
        /**
         * Unlike the long time fields beside it, this one is an Object. It reads null when unset,
         * where the long fields read 0.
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
        /**
         * The boolean flags from checkinCard through qrcode are independent. No setter updates one
         * from another or from type, so any combination can be stored, for example card and qrcode
         * both true.
         */
        private boolean checkinCard;
        private boolean specialCard;
        private boolean card;
        private boolean using;
        private boolean onlineCard;
        private boolean onlinePassword;
        /**
         * Stored separately from the int type field and never compared with it, so the two can
         * disagree.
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
         * Boolean getters use the is prefix, which the JavaBeans rules accept for primitive
         * boolean properties. Introspection therefore reports a property named canOpenAntilock
         * with this getter and its setter.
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

        /**
         * Stores the value as given. Zero and negative values are accepted without change.
         */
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

        /**
         * Returns whatever object was last passed to the setter, with no conversion, so its
         * runtime type depends entirely on the caller of setLastSMSSendTime.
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

        /**
         * Untyped like the other Object fields. Its content is opaque to this class, and a caller
         * reading it must cast it to whatever type was stored.
         */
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

        /**
         * The getter follows the is-prefix rule like the other flags, so the JavaBeans property
         * name stays using.
         */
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

        public boolean isOnlinePassword() {
            return onlinePassword;
        }

        public void setOnlinePassword(boolean onlinePassword) {
            this.onlinePassword = onlinePassword;
        }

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
         * Last setter of DataBean. Like every other setter here it only assigns, so a new field
         * needs its own hand-written getter and setter pair in the same style.
         */
        public void setQrcode(boolean qrcode) {
            this.qrcode = qrcode;
        }
    }
}
