/*
 * Plain holder for an offline card's type and its start and end times as longs. It does no checks,
 * so the order of start and end is left to the code that fills it.
 */
package com.ralrizo.elock.bean;

/**
 * Contents of an offline card read by CardUtils.read; built by the app.
 */
public class CardBean {

    private int cardType;
    private long startTime;
    private long endTime;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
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
}
