/*
 * Holds one day of power switch use as nested beans: the outer success flag, a DataBean wrapping
 * the list, and one DetailsListBean per use. Each use has its status, time span, user and card.
 * Values are stored and returned as set, with no checks.
 */
package com.ralrizo.elock.bean;

import java.util.List;

/**
 * Power switch use of one day.
 */
public class PowerUseInfoBean {

    private boolean success;
    /**
     * Null until set, so check it before reaching detailsList.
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
     * The day's use rows.
     */
    public static class DataBean {

        /**
         * Null until set, so callers have to handle both null and an empty list.
         */
        private List<DetailsListBean> detailsList;

        public List<DetailsListBean> getDetailsList() {
            return detailsList;
        }

        public void setDetailsList(List<DetailsListBean> detailsList) {
            this.detailsList = detailsList;
        }

        /**
         * One use of the switch: status 1-3, start and end in milliseconds, user and card.
         */
        public static class DetailsListBean {

            private int status;
            /**
             * Both times are on the same millisecond scale, so endTime minus startTime is the
             * length of the use. A start of 1,000 and an end of 61,000 give 60,000 ms, which is
             * one minute.
             */
            private long startTime;
            private long endTime;
            /**
             * Declared as Object and may be null, so a caller must check the runtime type, or call
             * toString, before using it as text.
             */
            private Object userName;
            /**
             * Typed as Object like userName, so it needs the same null and type check before use.
             */
            private Object cardHardwareId;
            private int cardCategory;
            private int cardType;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public Object getUserName() {
                return userName;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }

            public Object getCardHardwareId() {
                return cardHardwareId;
            }

            public void setCardHardwareId(Object cardHardwareId) {
                this.cardHardwareId = cardHardwareId;
            }

            public int getCardCategory() {
                return cardCategory;
            }

            public void setCardCategory(int cardCategory) {
                this.cardCategory = cardCategory;
            }

            public int getCardType() {
                return cardType;
            }

            public void setCardType(int cardType) {
                this.cardType = cardType;
            }
        }
    }
}
