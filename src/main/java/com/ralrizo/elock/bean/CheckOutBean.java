/*
 * Holds a result with a boolean success flag and a nested DataBean whose only content is a list of
 * KeyListBean records. Each record is a flat set of typed fields reached through get or is methods
 * and set methods that store and return values unchanged. Unlike CheckInOnlinePasswordBean, there
 * is no message field, and requestTime and operationId are typed Object rather than long and
 * String, so each can hold null or any runtime type. The nested classes are separate types from
 * the same-named ones in CheckInOnlinePasswordBean, so records move between the two only by
 * copying field by field.
 */
package com.ralrizo.elock.bean;

import java.util.List;

/**
 * Only the implicit public no-argument constructor exists. Instances start with success false and
 * data null.
 */
public class CheckOutBean {

    /**
     * Starts false. It is the only top-level status this class holds, since it has no message
     * field.
     */
    private boolean success;
    /**
     * Null until setData runs. getData().getKeyList() on a fresh instance throws
     * NullPointerException.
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

    /**
     * Keeps the given reference, not a copy. Later changes through the caller's DataBean are
     * visible here.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so CheckOutBean.DataBean can be constructed directly. It is a different type
     * from CheckInOnlinePasswordBean.DataBean despite the same simple name.
     */
    public static class DataBean {
        /**
         * Null until set, which differs from an empty list. Iterating null throws
         * NullPointerException, while iterating an empty list runs zero times.
         */
        private List<KeyListBean> keyList;

        public List<KeyListBean> getKeyList() {
            return keyList;
        }

        /**
         * The list reference is shared with the caller. Adding to or removing from that list
         * afterwards changes what getKeyList returns.
         */
        public void setKeyList(List<KeyListBean> keyList) {
            this.keyList = keyList;
        }

        /**
         * One record in this bean's key list. Its fields start at their type defaults, and no
         * setter validates or relates one field to another.
         */
        public static class KeyListBean {

            private int id;
            /**
             * Declared long, while id, holderId, placeId and lockId are int. Only this identifier
             * can hold values above 2147483647.
             */
            private long projectId;
            private int holderId;
            private int version;
            private int placeId;
            private int lockId;
            /**
             * Typed Object, so any reference or null can be stored. Casting it without an
             * instanceof check risks ClassCastException.
             */
            private Object cardNumber;
            private String lockHardwareId;
            private int type;
            private int offlineCardType;
            private int status;
            private boolean canOpenAntilock;
            /**
             * validStart and validUntil are independent longs. Setting 500 and 100 stores both as
             * given, so start is not kept at or before until by this class.
             */
            private long validStart;
            private long validUntil;
            private String holder;
            private String issuer;
            private int issuerType;
            private long issueTime;
            private String phoneCountry;
            private String phoneNumber;
            /**
             * Typed Object while phoneNumber is a String. String.valueOf on a null value yields
             * the text "null", not an empty string.
             */
            private Object emailAddress;
            private String identification;
            private Object lastSMSSendTime;
            private String room;
            private int subType;
            /**
             * Typed Object, where CheckInOnlinePasswordBean uses a primitive long. Here an unset
             * value is null rather than 0.
             */
            private Object requestTime;
            /**
             * Typed Object, where CheckInOnlinePasswordBean uses String. A caller needing text
             * must check the runtime type first.
             */
            private Object operationId;
            private String smsStatus;
            private Object details;
            private int checkinRecordId;
            private int roomCheckinRecordId;
            /**
             * Object while the two other record ids next to it are int. Only this one can be null.
             */
            private Object specialCardRecordId;
            private String identityType;
            private String identityNumber;
            private boolean onlinePassword;
            private boolean checkinCard;
            private boolean specialCard;
            /**
             * Exposed through isUsing, so bean introspection names the property "using".
             */
            private boolean using;
            private boolean offlineCard;
            private boolean onlineCard;
            private boolean fingerprint;
            private String fuzzyPassword;
            private String typeStr;
            private boolean card;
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

            /**
             * Returns exactly the reference last passed to setCardNumber, or null if none was set.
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
             * The getter and setCanOpenAntilock pair up by property name "canOpenAntilock".
             * Renaming only one of them breaks that pairing for bean tools.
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
             * May return null or any type. A caller wanting a number should test instanceof Number
             * and call longValue, since a direct cast to Long throws ClassCastException if a
             * different Number subtype was stored.
             */
            public Object getRequestTime() {
                return requestTime;
            }

            /**
             * Accepts any Object without checks, so nothing here ties the value to a number.
             */
            public void setRequestTime(Object requestTime) {
                this.requestTime = requestTime;
            }

            public Object getOperationId() {
                return operationId;
            }

            /**
             * Accepts any Object, including non-String values. Readers of getOperationId cannot
             * assume text.
             */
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
             * Null until setFuzzyPassword runs. No other field in this record feeds or changes it.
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

            /**
             * Returns false when the setter was never called, so an unset flag and a false flag
             * look the same.
             */
            public boolean isQrcode() {
                return qrcode;
            }

            public void setQrcode(boolean qrcode) {
                this.qrcode = qrcode;
            }
        }
    }
}
