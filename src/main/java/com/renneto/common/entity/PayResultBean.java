package com.renneto.common.entity;

/**
 * The outcome of a payment as the payment SDK reports it, with its message.
 */
public class PayResultBean {
    public enum PayResultType {
        FAILED,
        CANCLED,
        SUCCESE
    }

    private PayResultType resultType;
    private String message;

    public PayResultBean(PayResultType resultType, String message) {
        this.resultType = resultType;
        this.message = message;
    }

    public PayResultType getResultType() {
        return resultType;
    }

    public String getMessage() {
        return message;
    }
}
