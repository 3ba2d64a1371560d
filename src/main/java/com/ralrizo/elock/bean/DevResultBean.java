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
            // Reading mutates state: optResult is overwritten with the extracted part. "g=x=ok"
            // returns "ok" and sets best gateway "g", and a second call then resets it to "-".
            // "a=b=" splits to two parts, giving "-". A null optResult throws here.
            if (optResult.contains("=")) {
                String[] strings = optResult.split("=");
                if (strings != null && strings.length == 3) {
                    best_gw = strings[0];
                    optResult = strings[2];
                } else {
                    best_gw = "-";
                    optResult = "-";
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
