/*
 * Holds a mutable result made of a success flag and one nested DataBean record, reached only
 * through getter and setter pairs that store and return values without validation, conversion or
 * copying. Nothing ties data to the flag, so a reader should check getData() for null even when
 * isSuccess() returns true. Unlike SendOnlineCardBean and SendOnlinePasswordBean, this outer class
 * has no errorCode field. Several DataBean fields here are typed differently from the nested
 * classes of those two beans, so values moved between them need explicit conversion.
 */
package com.ralrizo.elock.bean;

public class SendOfflinePasswordBean {

    /**
     * Defaults to false until setSuccess is called and is set apart from data, so a true flag with
     * null data, or the reverse, is possible.
     */
    private boolean success;
    /**
     * Null until setData is called; the getter hands back the same reference, so changes made
     * through it are seen by this object too.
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
     * Static nested class, so it can be created without an outer instance. Its fields are private
     * and reached only through the accessor pairs below, whose names give the JavaBean property
     * names (isCanOpenAntilock maps to canOpenAntilock).
     */
    public static class DataBean {

        /**
         * Identifiers mix int and long: id, placeId and lockId hold at most 2,147,483,647, while
         * projectId is long. A long passed to an int setter needs a cast that wraps, for example
         * 3,000,000,000 becomes -1,294,967,296.
         */
        private int id;
        private long projectId;
        /**
         * Fields typed Object accept any value, including null, and come back uncast, so readers
         * must test the runtime type before use. Here that covers holderId, cardNumber,
         * lastSMSSendTime, requestTime, operationId, details and the three record ids.
         */
        private Object holderId;
        private int version;
        private int placeId;
        private int lockId;
        private Object cardNumber;
        private String lockHardwareId;
        /**
         * type (int) and typeStr (String) have separate setters, and nothing keeps them describing
         * the same thing, so a caller changing one has to update the other.
         */
        private int type;
        private int offlineCardType;
        private int status;
        /**
         * Boolean fields default to false, so a flag that was never set reads the same as an
         * explicit false.
         */
        private boolean canOpenAntilock;
        /**
         * validStart, validUntil and issueTime are long and default to 0. No check enforces
         * validStart <= validUntil, so callers comparing them must handle an inverted or zero
         * range.
         */
        private long validStart;
        private long validUntil;
        private String holder;
        private String issuer;
        private long issueTime;
        /**
         * Phone fields are String in this class, while SendOnlineCardBean types them as Object, so
         * copying between the two needs a type check.
         */
        private String phoneCountry;
        private String phoneNumber;
        private Object lastSMSSendTime;
        private String room;
        private int subType;
        /**
         * requestTime and operationId are Object here but long and String in the two online beans;
         * an unset long reads 0 there, while here it reads null.
         */
        private Object requestTime;
        private Object operationId;
        private String smsStatus;
        private Object details;
        private Object checkinRecordId;
        private Object roomCheckinRecordId;
        private Object specialCardRecordId;
        /**
         * The kind flags from checkinCard through qrcode are independent; several can be true at
         * once and none is derived from type or typeStr.
         */
        private boolean checkinCard;
        private boolean specialCard;
        private boolean card;
        private boolean using;
        private boolean onlineCard;
        private boolean onlinePassword;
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
         * Returns the stored reference unchanged: null if never set, otherwise whatever type the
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

        /**
         * Uses the is prefix for a boolean, so the bean property name is canOpenAntilock, not
         * isCanOpenAntilock.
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
         * Object-typed, so the value may be a number, a string or null depending on what was
         * stored; cast only after checking.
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

        /**
         * Returns an Object, unlike the long getRequestTime of the online beans, so numeric
         * comparison needs a check and a cast first.
         */
        public Object getRequestTime() {
            return requestTime;
        }

        public void setRequestTime(Object requestTime) {
            this.requestTime = requestTime;
        }

        public Object getOperationId() {
            return operationId;
        }

        public void setOperationId(Object operationId) {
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
         * Writes only this flag; the other kind flags keep their values.
         */
        public void setQrcode(boolean qrcode) {
            this.qrcode = qrcode;
        }
    }
}
