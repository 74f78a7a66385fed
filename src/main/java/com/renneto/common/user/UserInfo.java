package com.renneto.common.user;

import java.io.Serializable;

/**
 * The logged-in user: the phone number and the token that the server gave at login.
 */
public class UserInfo implements Serializable {
    private String phone;
    private String token;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
