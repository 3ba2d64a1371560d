/*
 * Carries a success flag, a total count and a list of unlock rows. Each row holds a time, an
 * integer method code and the holder's name. The total is kept in its own field, apart from the
 * rows, so it need not equal rows.size(). Rows stays null until set.
 */
package com.ralrizo.elock.bean;

import java.util.List;

/**
 * Unlock records of a lock, newest first.
 */
public class UnlockRecordBean {

    private boolean success;
    /**
     * Stored as given and never derived from rows.
     */
    private int total;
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

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One unlock: time in milliseconds, method (a code of StringUtils.transform) and holder.
     */
    public static class RowsBean {

        private long time;
        /**
         * Kept as a raw int; turning it into text is left to the caller.
         */
        private int method;
        private String holder;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getMethod() {
            return method;
        }

        public void setMethod(int method) {
            this.method = method;
        }

        public String getHolder() {
            return holder;
        }

        public void setHolder(String holder) {
            this.holder = holder;
        }
    }
}
