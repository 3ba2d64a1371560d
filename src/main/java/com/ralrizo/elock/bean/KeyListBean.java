/*
 * Holds a list-style result as plain mutable state: a success flag, a total count and a list of
 * RowsBean entries. Each entry is a flat record of one key, covering its lock, holder, validity
 * window, issuing and SMS details, plus a set of boolean kind flags. Every accessor only reads or
 * writes its own field, with no validation, copying or derivation, so whatever a caller or a
 * reflective mapper stores is exactly what later readers get. Nothing ties total to the list size,
 * or the boolean flags to type or typeStr, so a consumer that needs them to agree must check that
 * itself.
 */
package com.ralrizo.elock.bean;

import java.util.List;

public class KeyListBean {

    /**
     * Defaults to false until set, so an instance that was never filled reports failure rather
     * than success.
     */
    private boolean success;
    /**
     * Kept as its own int rather than computed from rows, so it can differ from rows.size(), for
     * example total 25 while rows holds 10 entries, and nothing here reconciles the two.
     */
    private int total;
    /**
     * Null until setRows is called, so code that iterates getRows() must handle null as well as an
     * empty list.
     */
    private List<RowsBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the
     * returned list changes this bean.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Stores the caller's reference as given and accepts null; later edits the caller makes to
     * that same list show up here too.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One key record. Primitive fields read 0 or false when never set, which cannot be told apart
     * from an explicit 0 or false. The Object-typed fields can stay null instead, and they keep
     * whatever value was assigned, so a reader must check the runtime type before casting.
     */
    public static class RowsBean {

        private int id;
        /**
         * A long, while the other numeric ids here are int, so project ids beyond the int range
         * fit here, but a lockId or placeId above Integer.MAX_VALUE would not.
         */
        private long projectId;
        private String holder;
        /**
         * Typed Object, unlike the int ids around it, so it holds any runtime type it was given,
         * for example an Integer, a String or null; code that needs a number must check and
         * convert it.
         */
        private Object holderId;
        private int version;
        private int placeId;
        private int lockId;
        private Object cardNumber;
        private String lockHardwareId;
        /**
         * A plain int with no named constants or range check here; typeStr and the boolean flags
         * are stored separately and are not derived from it.
         */
        private int type;
        private int offlineCardType;
        private int status;
        private boolean canOpenAntilock;
        /**
         * validStart and validUntil are independent longs; no setter keeps validStart at or below
         * validUntil, and this class fixes no unit for them.
         */
        private long validStart;
        private long validUntil;
        private String issuer;
        private long issueTime;
        private String phoneCountry;
        private Object phoneNumber;
        /**
         * Object, unlike the long issueTime, so it may be null or any type, and it cannot be
         * compared as a number without a check and a cast.
         */
        private Object lastSMSSendTime;
        private String room;
        private int subType;
        private Object requestTime;
        private Object operationId;
        /**
         * Free-form text with no fixed set of values enforced here.
         */
        private String smsStatus;
        private Object details;
        private Object checkinRecordId;
        private Object roomCheckinRecordId;
        private Object specialCardRecordId;
        /**
         * Text kept alongside the int type; setting one does not update the other, so the two can
         * disagree.
         */
        private String typeStr;
        /**
         * Each boolean flag from here down is set on its own; several may be true at once, or all
         * false, because no setter clears or checks the others.
         */
        private boolean offlineCard;
        private boolean offlinePassword;
        private boolean qrcode;
        private boolean checkinCard;
        private boolean specialCard;
        private boolean card;
        private boolean using;
        private boolean onlineCard;
        private boolean onlinePassword;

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
         * Named with the bean "is" prefix for the boolean canOpenAntilock, so accessor-based
         * introspection sees the property canOpenAntilock.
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

        /**
         * Returns the stored text unchanged; it is not built from getType().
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

        public void setQrcode(boolean qrcode) {
            this.qrcode = qrcode;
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
         * Reflects only the value last passed to setUsing; it is not computed from status or the
         * validity window.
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

        /**
         * Sets only this flag; onlineCard and the other kind flags keep their own values.
         */
        public void setOnlinePassword(boolean onlinePassword) {
            this.onlinePassword = onlinePassword;
        }
    }
}
