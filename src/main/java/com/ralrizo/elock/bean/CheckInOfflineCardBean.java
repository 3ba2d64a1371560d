/*
 * Holds a result with a success flag, a message and one nested DataBean record, all read and
 * written through accessors with no checks or derived values. DataBean carries every field name
 * that ChangeKeyBean.DataBean has and adds holderType, issuerType, emailAddress, identification,
 * identityType, identityNumber, fingerprint and fuzzyPassword. Types differ between the two:
 * cardNumber is a String here, phoneCountry, phoneNumber, requestTime and operationId are Object,
 * and checkinRecordId and roomCheckinRecordId are int.
 */
package com.ralrizo.elock.bean;

/**
 * Declares no constructor, so the implicit public no-argument one creates an instance whose
 * success is false and whose message and data are null.
 */
public class CheckInOfflineCardBean {

    /**
     * A primitive boolean, so a value that was never set cannot be told apart from an explicit
     * false.
     */
    private boolean success;
    private String message;
    /**
     * Stays null until setData is called, so getData() must be checked before its fields are read.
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
     * Returns the stored DataBean reference itself. Edits made through it change the record this
     * bean holds.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Shares its simple name with ChangeKeyBean.DataBean but is a separate, unrelated type. Code
     * that uses both must qualify them as CheckInOfflineCardBean.DataBean and
     * ChangeKeyBean.DataBean, and neither can be assigned to the other.
     */
    public static class DataBean {

        private int id;
        private long projectId;
        /**
         * holderId is an Object here, as in ChangeKeyBean, but an int in
         * CheckInKeyListBean.RowsBean. Moving it between them needs a cast or conversion, and a
         * null cannot be carried into the int field.
         */
        private Object holderId;
        private int version;
        private int placeId;
        private int lockId;
        /**
         * A String here, where the other two record types use Object. The setter accepts only text
         * or null.
         */
        private String cardNumber;
        private String lockHardwareId;
        private int type;
        private int offlineCardType;
        private int status;
        private boolean canOpenAntilock;
        private long validStart;
        private long validUntil;
        private String holder;
        /**
         * holderType and issuerType are plain ints that accept any value and read 0 when unset.
         * Nothing in this class maps them to names.
         */
        private int holderType;
        private String issuer;
        private int issuerType;
        private long issueTime;
        /**
         * phoneCountry and phoneNumber are Object here but String in ChangeKeyBean.DataBean and
         * RowsBean. A caller expecting text must check the runtime type before casting.
         */
        private Object phoneCountry;
        private Object phoneNumber;
        private Object emailAddress;
        private Object identification;
        private Object lastSMSSendTime;
        private String room;
        private int subType;
        /**
         * Typed Object, so an unset value reads null. The long requestTime in
         * ChangeKeyBean.DataBean reads 0 instead, so code handling both must test for two
         * different kinds of "empty".
         */
        private Object requestTime;
        private Object operationId;
        private String smsStatus;
        private Object details;
        /**
         * Both record ids are ints here and read 0 when unset, while ChangeKeyBean.DataBean holds
         * the same names as Object and reads null.
         */
        private int checkinRecordId;
        private int roomCheckinRecordId;
        private Object specialCardRecordId;
        private Object identityType;
        private Object identityNumber;
        /**
         * The boolean flags from specialCard through qrcode are set one by one and never derived
         * from type, typeStr or each other, so any mix of true and false can be stored.
         */
        private boolean specialCard;
        private boolean using;
        private boolean checkinCard;
        private boolean onlinePassword;
        private boolean offlinePassword;
        private boolean onlineCard;
        /**
         * fingerprint exists only in this DataBean among the record types shown. It defaults to
         * false when unset.
         */
        private boolean fingerprint;
        private boolean offlineCard;
        private String typeStr;
        private boolean card;
        private boolean qrcode;
        /**
         * Stored as the same String that was passed in. Nothing relates it to any other field.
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

        /**
         * Returns the stored Object unchanged. Its runtime type depends entirely on what
         * setHolderId last received.
         */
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
         * Returns text or null, with no trimming or formatting applied.
         */
        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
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

        /**
         * Returns an Object, so a caller who wants text must check for null and cast. No
         * conversion happens here.
         */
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

        /**
         * Yields null when unset. Any non-null value comes back exactly as passed to
         * setRequestTime, so a numeric use needs a type check and cast first.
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

        public void setOfflineCard(boolean offlineCard) {
            this.offlineCard = offlineCard;
        }

        /**
         * Holds text independent of the int returned by getType. The two are never compared, so
         * they can disagree.
         */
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
         * Returns the stored String, or null if setFuzzyPassword was never called.
         */
        public String getFuzzyPassword() {
            return fuzzyPassword;
        }

        /**
         * Last setter of DataBean. It only assigns, like every setter in the three beans.
         */
        public void setFuzzyPassword(String fuzzyPassword) {
            this.fuzzyPassword = fuzzyPassword;
        }
    }
}
