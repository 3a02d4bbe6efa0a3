/*
 * Immutable: the single flag is set once in the constructor; false marks a failed payment.
 */
package com.talrivel.zhuoyueparent.Event;

/**
 * The outcome of a payment.
 */
public class PaySuccessEvent {

    private boolean success;

    public PaySuccessEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
