package com.welbemex.beacon.common.framework.exceptions;

public final class CodedException extends Exception {

    /**
     * code is supplied by the caller; message is kept in its own field as well as passed to super.
     */
    public final int code;
    public final String message;
    public CodedException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
