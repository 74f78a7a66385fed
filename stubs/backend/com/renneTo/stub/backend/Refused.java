/*
 * Part of the stand-in for the app's backend server, written from this app's callers
 * (unnamed.ApiService and the view models that use it); see BackendServer.
 */
package com.renneTo.stub.backend;

/**
 * A call the server turns down: answered with a non-zero code and the message, as the app shows it.
 */
final class Refused extends RuntimeException {
    static final int REFUSED = 1;
    static final int NOT_LOGGED_IN = 401;

    final int code;

    Refused(String message) {
        this(REFUSED, message);
    }

    Refused(int code, String message) {
        super(message);
        this.code = code;
    }
}
