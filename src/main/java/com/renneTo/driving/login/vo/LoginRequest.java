package com.renneTo.driving.login.vo;

import com.renneto.common.entity.BaseRequest;

/**
 * The SMS login requests: the phone alone asks for a code, the phone with the code logs in.
 */
public class LoginRequest extends BaseRequest {
    private String phone;
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
