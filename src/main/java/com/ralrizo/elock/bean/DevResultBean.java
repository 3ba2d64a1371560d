package com.ralrizo.elock.bean;

public class DevResultBean {

    private DataBean data;
    private int error;
    private String message;

    public DataBean getDataBean() {
        return data;
    }

    public void setDataBean(DataBean dataBean) {
        this.data = dataBean;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        private String optResult;
        private String best_gw;

        // A result with three '='-separated parts carries the best gateway first and the result last
        public String getOptResult() {
            // optResult stays as received, so every call gives the same: "g=x=ok" returns "ok"
            // and sets best gateway "g". "a=b=" splits to two parts, giving "-". A null
            // optResult returns null.
            if (optResult != null && optResult.contains("=")) {
                String[] strings = optResult.split("=");
                if (strings != null && strings.length == 3) {
                    best_gw = strings[0];
                    return strings[2];
                } else {
                    best_gw = "-";
                    return "-";
                }
            } else {
                best_gw = "-";
            }
            return optResult;
        }

        /**
         * Holds a parsed value only after getOptResult has run.
         */
        public String getBestGw() {
            return best_gw;
        }

        public void setOptResult(String optResult) {
            this.optResult = optResult;
        }
    }
}
