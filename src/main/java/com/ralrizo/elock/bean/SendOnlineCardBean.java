/*
 * Holds a mutable result made of a success flag, an int errorCode and one nested DataBean record,
 * exposed only through getter and setter pairs with no validation, conversion or copying. The
 * three outer values are set and read separately, so a reader decides from isSuccess() and
 * getErrorCode() whether getData() is meaningful, and must still handle null data. DataBean shares
 * its field names with the nested classes of the two password beans. Here cardNumber, requestTime
 * and operationId are typed String, long and String, and the phone fields are Object.
 */
package com.ralrizo.elock.bean;

public class SendOnlineCardBean {

    /**
     * Defaults to false until setSuccess is called and does not change when errorCode or data are
     * set.
     */
    private boolean success;
    private DataBean data;
    /**
     * Defaults to 0 when never set, so a 0 cannot tell an explicit code from an absent one; it is
     * not derived from success.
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
     * Returns the stored int as is; no mapping to text or range check happens here.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Its private fields are
     * reached only through the accessor pairs below, whose names give the JavaBean property names.
     */
    public static class DataBean {

        /**
         * id, placeId and lockId are int (at most 2,147,483,647) while projectId is long; casting
         * a larger long into an int setter wraps, so 3,000,000,000 becomes -1,294,967,296.
         */
        private int id;
        private long projectId;
        private Object holderId;
        private int version;
        private int placeId;
        private int lockId;
        /**
         * Typed String in this class, whereas both password beans type cardNumber as Object, so
         * copying from them needs a check before the cast.
         */
        private String cardNumber;
        private String lockHardwareId;
        private int type;
        private int offlineCardType;
        private int status;
        /**
         * Boolean fields default to false, so an unset flag reads the same as an explicit false.
         */
        private boolean canOpenAntilock;
        /**
         * validStart, validUntil and issueTime are long and default to 0; nothing checks that
         * validStart is not after validUntil.
         */
        private long validStart;
        private long validUntil;
        private String holder;
        private String issuer;
        private long issueTime;
        /**
         * Phone fields are Object here but String in the two password beans, so readers must check
         * the runtime type before treating them as text.
         */
        private Object phoneCountry;
        private Object phoneNumber;
        private Object lastSMSSendTime;
        private String room;
        private int subType;
        /**
         * requestTime is a long that defaults to 0 and operationId a String that defaults to null;
         * the offline password bean types both as Object.
         */
        private long requestTime;
        private String operationId;
        private String smsStatus;
        private Object details;
        /**
         * The record id fields are Object and default to null; their getters return whatever
         * reference was set, with no cast.
         */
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
         * typeStr and type have separate setters and nothing keeps them in agreement, so changing
         * one means updating the other.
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
         * Returns the string as stored: null if never set, and empty or any other format passes
         * through unchanged.
         */
        public String getCardNumber() {
            return cardNumber;
        }

        /**
         * Stores the given string with no format or length check.
         */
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
         * Returns an Object, so code expecting text must test for String first; null when never
         * set.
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

        public boolean isOnlinePassword() {
            return onlinePassword;
        }

        public void setOnlinePassword(boolean onlinePassword) {
            this.onlinePassword = onlinePassword;
        }

        /**
         * Returns the stored text unchanged; it is not worked out from type.
         */
        public String getTypeStr() {
            return typeStr;
        }

        public void setTypeStr(String typeStr) {
            this.typeStr = typeStr;
        }

        public boolean isOfflineCard() {
            // The kind flags are independent, so isOfflineCard can be true alongside isOnlineCard;
            // nothing here rules that out.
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
         * Writes only qrcode; every other flag keeps its value.
         */
        public void setQrcode(boolean qrcode) {
            this.qrcode = qrcode;
        }
    }
}
