/*
 * Carries a login answer in flat fields. On success the token and current project identify the
 * session. On failure, errorCode and remainingCount explain the refusal. The class does not
 * enforce which set is filled, so a reader picks the fields that match isSuccess.
 */
package com.ralrizo.elock.bean;

/**
 * Login answer: token, current project and admin id, or an error code with the attempts left.
 */
public class LoginBean {

    /**
     * False by default, so an unfilled bean reads as a failed login.
     */
    private boolean success;
    private int errorCode;
    /**
     * Zero by default, which looks the same as zero attempts left.
     */
    private int remainingCount;
    private boolean curProjectIsFrozen;
    private String token;
    private String curProjectName;
    /**
     * Held as a long while adminId is an int, so casting it to int would overflow for ids above
     * 2,147,483,647.
     */
    private long curProjectId;
    private int adminId;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public boolean isCurProjectIsFrozen() {
        return curProjectIsFrozen;
    }

    public void setCurProjectIsFrozen(boolean curProjectIsFrozen) {
        this.curProjectIsFrozen = curProjectIsFrozen;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCurProjectName() {
        return curProjectName;
    }

    public void setCurProjectName(String curProjectName) {
        this.curProjectName = curProjectName;
    }

    public long getCurProjectId() {
        return curProjectId;
    }

    public void setCurProjectId(long curProjectId) {
        this.curProjectId = curProjectId;
    }

    public int getAdminId() {
        return adminId;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }
}
