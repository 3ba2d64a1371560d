/*
 * Holds a user lookup answer: a success flag and a list of found users, each reduced to a numeric
 * user id.
 */
package com.ralrizo.elock.bean;

import java.util.List;

/**
 * User lookup answer.
 */
public class QueryUserBean {

    private boolean success;
    /**
     * Null until set; the getter hands back the stored list itself, so changes made through it
     * change this bean.
     */
    private List<RowsBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One user found.
     */
    public static class RowsBean {

        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
