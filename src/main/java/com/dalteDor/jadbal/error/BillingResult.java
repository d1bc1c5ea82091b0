package com.dalteDor.jadbal.error;

/**
 * The outcome of a billing step: 0 is success, any other code a failure, with a message.
 */
public class BillingResult {
    private final int code;
    private final String message;

    public BillingResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message + " (response: " + code + ")";
    }

    public boolean isFailure() {
        return code != BillingHelper.RESPONSE_OK;
    }
}
