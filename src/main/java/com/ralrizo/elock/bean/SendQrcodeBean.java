/*
 * Holds a result made of a success flag, an integer error code and one nested DataBean record
 * describing a key, with a getter and setter for every field and no other logic. Nothing is
 * computed, checked or copied: each setter stores its argument as given and each getter returns
 * the stored value, so an instance is only as consistent as whatever filled it. Unset fields keep
 * Java defaults: false for booleans, 0 for numbers and null for the String, Object and DataBean
 * fields.
 */
package com.ralrizo.elock.bean;

public class SendQrcodeBean {

    /**
     * Null until setData is called, so code that reads nested fields through getData must check
     * for null first.
     */
    private DataBean data;
    /**
     * Reads 0 until set, so an unset code and a code of 0 look the same to a caller.
     */
    private int errorCode;
    /**
     * Not linked to errorCode in this class; a caller that wants both conditions must read both
     * fields.
     */
    private boolean success;

    /**
     * Boolean properties use is-prefixed getters, the JavaBeans convention for booleans, while
     * their setters keep the set prefix.
     */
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

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Static nested, so it can be built without an outer SendQrcodeBean instance. Like the outer
     * class it is plain storage, with a getter and setter per field and no validation or
     * cross-field rules.
     */
    public static class DataBean {

        private boolean canOpenAntilock;
        /**
         * Fields typed Object, here and below, accept any value. A caller that needs a String or a
         * number must check the runtime type first, since a wrong cast throws ClassCastException.
         */
        private Object checkinRecordId;
        private Object details;
        /**
         * holder and holderId are separate fields, and nothing here keeps the name and the number
         * consistent with each other.
         */
        private String holder;
        /**
         * holderId, id, lockId, placeId and the other int fields default to 0, so 0 cannot be told
         * apart from a field that was never set.
         */
        private int holderId;
        private int id;
        private long issueTime;
        private String issuer;
        private Object lastSMSSendTime;
        private String lockHardwareId;
        private int lockId;
        /**
         * offlineCard and offlineCardType are stored independently, and setting one never changes
         * the other.
         */
        private boolean offlineCard;
        private int offlineCardType;
        private boolean offlinePassword;
        private Object operationId;
        private String phoneCountry;
        private String phoneNumber;
        private int placeId;
        /**
         * Unlike the int ids beside it, projectId is a long, so a value such as 3000000000 fits
         * here but is above the int limit of 2147483647; narrowing it to int would wrap it to a
         * wrong number.
         */
        private long projectId;
        private boolean qrcode;
        private Object requestTime;
        private String room;
        private Object roomCheckinRecordId;
        private String smsStatus;
        private boolean specialCard;
        private Object specialCardRecordId;
        /**
         * status, subType and type are raw ints with no constants or range checks here. typeStr is
         * a separate String that nothing in this class keeps in step with type.
         */
        private int status;
        private int subType;
        private int type;
        private String typeStr;
        private boolean using;
        /**
         * No check relates the two bounds. setValidStart(200) followed by setValidUntil(100)
         * stores both values unchanged, so any ordering rule has to be enforced by the caller.
         */
        private long validStart;
        private long validUntil;
        private int version;

        /**
         * These five fields sit apart from the list above but behave the same way. cardNumber is
         * an Object, so it may hold a value of any type.
         */
        private Object cardNumber;
        private boolean card;
        private boolean onlineCard;
        private boolean onlinePassword;
        private boolean checkinCard;

        public int getId() {
            return this.id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getProjectId() {
            return this.projectId;
        }

        public void setProjectId(long projectId) {
            this.projectId = projectId;
        }

        public int getHolderId() {
            return this.holderId;
        }

        public void setHolderId(int holderId) {
            this.holderId = holderId;
        }

        public int getVersion() {
            return this.version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getPlaceId() {
            return this.placeId;
        }

        public void setPlaceId(int placeId) {
            this.placeId = placeId;
        }

        public int getLockId() {
            return this.lockId;
        }

        public void setLockId(int lockId) {
            this.lockId = lockId;
        }

        public Object getCardNumber() {
            return this.cardNumber;
        }

        public void setCardNumber(Object cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getLockHardwareId() {
            return this.lockHardwareId;
        }

        public void setLockHardwareId(String lockHardwareId) {
            this.lockHardwareId = lockHardwareId;
        }

        public int getType() {
            return this.type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getOfflineCardType() {
            return this.offlineCardType;
        }

        public void setOfflineCardType(int offlineCardType) {
            this.offlineCardType = offlineCardType;
        }

        public int getStatus() {
            return this.status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isCanOpenAntilock() {
            return this.canOpenAntilock;
        }

        public void setCanOpenAntilock(boolean canOpenAntilock) {
            this.canOpenAntilock = canOpenAntilock;
        }

        public long getValidStart() {
            return this.validStart;
        }

        public void setValidStart(long validStart) {
            this.validStart = validStart;
        }

        public long getValidUntil() {
            return this.validUntil;
        }

        public void setValidUntil(long validUntil) {
            this.validUntil = validUntil;
        }

        public String getHolder() {
            return this.holder;
        }

        public void setHolder(String holder) {
            this.holder = holder;
        }

        public String getIssuer() {
            return this.issuer;
        }

        public void setIssuer(String issuer) {
            this.issuer = issuer;
        }

        public long getIssueTime() {
            return this.issueTime;
        }

        public void setIssueTime(long issueTime) {
            this.issueTime = issueTime;
        }

        public String getPhoneCountry() {
            return this.phoneCountry;
        }

        public void setPhoneCountry(String phoneCountry) {
            this.phoneCountry = phoneCountry;
        }

        public String getPhoneNumber() {
            return this.phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public Object getLastSMSSendTime() {
            return this.lastSMSSendTime;
        }

        public void setLastSMSSendTime(Object lastSMSSendTime) {
            this.lastSMSSendTime = lastSMSSendTime;
        }

        public String getRoom() {
            return this.room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public int getSubType() {
            return this.subType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public Object getRequestTime() {
            return this.requestTime;
        }

        public void setRequestTime(Object requestTime) {
            this.requestTime = requestTime;
        }

        public Object getOperationId() {
            return this.operationId;
        }

        public void setOperationId(Object operationId) {
            this.operationId = operationId;
        }

        public String getSmsStatus() {
            return this.smsStatus;
        }

        public void setSmsStatus(String smsStatus) {
            this.smsStatus = smsStatus;
        }

        public Object getDetails() {
            return this.details;
        }

        public void setDetails(Object details) {
            this.details = details;
        }

        public Object getCheckinRecordId() {
            return this.checkinRecordId;
        }

        public void setCheckinRecordId(Object checkinRecordId) {
            this.checkinRecordId = checkinRecordId;
        }

        public Object getRoomCheckinRecordId() {
            return this.roomCheckinRecordId;
        }

        public void setRoomCheckinRecordId(Object roomCheckinRecordId) {
            this.roomCheckinRecordId = roomCheckinRecordId;
        }

        public Object getSpecialCardRecordId() {
            return this.specialCardRecordId;
        }

        public void setSpecialCardRecordId(Object specialCardRecordId) {
            this.specialCardRecordId = specialCardRecordId;
        }

        public String getTypeStr() {
            return this.typeStr;
        }

        public void setTypeStr(String typeStr) {
            this.typeStr = typeStr;
        }

        public boolean isOfflineCard() {
            return this.offlineCard;
        }

        public void setOfflineCard(boolean offlineCard) {
            this.offlineCard = offlineCard;
        }

        public boolean isOfflinePassword() {
            return this.offlinePassword;
        }

        public void setOfflinePassword(boolean offlinePassword) {
            this.offlinePassword = offlinePassword;
        }

        public boolean isQrcode() {
            return this.qrcode;
        }

        public void setQrcode(boolean qrcode) {
            this.qrcode = qrcode;
        }

        public boolean isCheckinCard() {
            return this.checkinCard;
        }

        public void setCheckinCard(boolean checkinCard) {
            this.checkinCard = checkinCard;
        }

        public boolean isSpecialCard() {
            return this.specialCard;
        }

        public void setSpecialCard(boolean specialCard) {
            this.specialCard = specialCard;
        }

        public boolean isCard() {
            return this.card;
        }

        public void setCard(boolean card) {
            this.card = card;
        }

        public boolean isUsing() {
            return this.using;
        }

        public void setUsing(boolean using) {
            this.using = using;
        }

        public boolean isOnlineCard() {
            return this.onlineCard;
        }

        public void setOnlineCard(boolean onlineCard) {
            this.onlineCard = onlineCard;
        }

        public boolean isOnlinePassword() {
            return this.onlinePassword;
        }

        public void setOnlinePassword(boolean onlinePassword) {
            this.onlinePassword = onlinePassword;
        }
    }
}
