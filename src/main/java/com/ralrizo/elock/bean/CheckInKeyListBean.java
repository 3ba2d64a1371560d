/*
 * Holds a list result: a success flag, an int total and a list of RowsBean records, each exposed
 * through getters and setters with no logic. total is stored apart from rows, so nothing ties it
 * to rows.size(), and either can be set without the other. RowsBean shares many field names with
 * the DataBean records of the other two beans. Its holderId, checkinRecordId and
 * roomCheckinRecordId are ints, and it has password, which neither DataBean holds.
 */
package com.ralrizo.elock.bean;

import java.util.List;

/**
 * Declares no constructor, so the implicit public no-argument one creates an empty instance that
 * the setters then fill.
 */
public class CheckInKeyListBean {

    private boolean success;
    /**
     * A separate count that reads 0 when unset, even if rows holds entries. Code that needs the
     * number of loaded rows should not assume it equals rows.size().
     */
    private int total;
    /**
     * Stays null rather than empty until setRows is called, so looping over getRows() on an unset
     * object throws NullPointerException.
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
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean's rows.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. Null elements and duplicates are stored as given.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Element type of rows. It does not override equals or hashCode, so two rows with identical
     * field values still count as different entries for contains or remove on the list.
     */
    public static class RowsBean {

        private int id;
        private long projectId;
        /**
         * An int here, where both DataBean classes type holderId as Object. It cannot be null and
         * reads 0 when unset, so code copying values between these beans must convert it.
         */
        private int holderId;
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
        private String holder;
        private String issuer;
        /**
         * issuerType, like type, status and subType, is a plain int that accepts any value and
         * reads 0 when unset.
         */
        private int issuerType;
        private long issueTime;
        /**
         * Stored and returned as the same plain String. Neither the setter nor the getter
         * transforms it.
         */
        private String password;
        private String phoneCountry;
        private String phoneNumber;
        /**
         * emailAddress, identityType and identityNumber are typed Object and read null when unset,
         * while identification beside them is a String.
         */
        private Object emailAddress;
        private String identification;
        private String room;
        private int subType;
        /**
         * Both record ids are ints, so an unset row reports 0 for each. specialCardRecordId next
         * to them stays an Object and reads null instead.
         */
        private int checkinRecordId;
        private int roomCheckinRecordId;
        private Object specialCardRecordId;
        private Object identityType;
        private Object identityNumber;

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
         * Returns the same String reference that was stored, or null if setPassword was never
         * called.
         */
        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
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

        /**
         * Returns the stored Object as is. A reader must check for null and cast before use, since
         * nothing narrows its type.
         */
        public Object getIdentityType() {
            return identityType;
        }

        public void setIdentityType(Object identityType) {
            this.identityType = identityType;
        }

        public Object getIdentityNumber() {
            return identityNumber;
        }

        /**
         * Last accessor of RowsBean. It only assigns, like every setter in this class, so no field
         * is ever cross-checked against another.
         */
        public void setIdentityNumber(Object identityNumber) {
            this.identityNumber = identityNumber;
        }
    }
}
