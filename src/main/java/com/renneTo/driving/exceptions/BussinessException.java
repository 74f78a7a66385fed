/*
 * Defines a checked exception, with or without a message, that callers must declare or catch.
 */
package com.renneTo.driving.exceptions;

public class BussinessException extends Exception {
    public BussinessException() {
    }

    public BussinessException(String message) {
        super(message);
    }
}
