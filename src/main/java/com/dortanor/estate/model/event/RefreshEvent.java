package com.dortanor.estate.model.event;

/**
 * Posted on RxBus; the code is one of EventCode.
 */
public class RefreshEvent {

    private int code;

    public RefreshEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
