/*
 * Carries a success flag and one DataBean of project power settings: a boolean antilock power-on
 * switch, two wait times, an upload interval and an allowed card type. Each accessor just reads or
 * writes its own field, with no range or unit checks.
 */
package com.ralrizo.elock.bean;

public class QueryPowerSettingBean {

    private boolean success;
    /**
     * Null until setData is called, so isSuccess() being true does not by itself make getData()
     * non-null, and callers should check both.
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

    public static class DataBean {

        private long projectId;
        private boolean enableAntilockPoweron;
        /**
         * The wait times and the upload interval are plain ints with no unit or minimum enforced
         * here, and an unset value reads as 0.
         */
        private int poweronWaitTime;
        private int poweroffWaitTime;
        private int uploadInterval;
        /**
         * A single int rather than a set; this class gives it no meaning beyond the number stored.
         */
        private int allowCardType;

        public long getProjectId() {
            return projectId;
        }

        public void setProjectId(long projectId) {
            this.projectId = projectId;
        }

        public boolean isEnableAntilockPoweron() {
            return enableAntilockPoweron;
        }

        public void setEnableAntilockPoweron(boolean enableAntilockPoweron) {
            this.enableAntilockPoweron = enableAntilockPoweron;
        }

        public int getPoweronWaitTime() {
            return poweronWaitTime;
        }

        public void setPoweronWaitTime(int poweronWaitTime) {
            this.poweronWaitTime = poweronWaitTime;
        }

        public int getPoweroffWaitTime() {
            return poweroffWaitTime;
        }

        public void setPoweroffWaitTime(int poweroffWaitTime) {
            this.poweroffWaitTime = poweroffWaitTime;
        }

        public int getUploadInterval() {
            return uploadInterval;
        }

        public void setUploadInterval(int uploadInterval) {
            this.uploadInterval = uploadInterval;
        }

        public int getAllowCardType() {
            return allowCardType;
        }

        public void setAllowCardType(int allowCardType) {
            this.allowCardType = allowCardType;
        }
    }
}
