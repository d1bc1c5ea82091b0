/*
 * An Exception that carries a BillingResult. Each constructor ends in the last one, which takes
 * its message from the result's getMessage(), so the result must not be null.
 */
package com.dalteDor.jadbal.error;

public class CodedException extends Exception {
    BillingResult error;
    public CodedException(int resultCode, String message) {
        this(new BillingResult(resultCode, message));
    }

    public CodedException(int resultCode, String message, Exception cause) {
        this(new BillingResult(resultCode, message), cause);
    }
    public CodedException(BillingResult error) {
        this(error, null);
    }

    public CodedException(BillingResult error, Exception cause) {
        super(error.getMessage(), cause);
        this.error = error;
    }

    /**
     * Returns the BillingResult given at construction; the message and code stay together here.
     */
    public BillingResult getError() {
        return error;
    }
}
