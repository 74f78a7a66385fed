/*
 * Gson fills these seven fields from the server's reply. The getters only read them, and nothing
 * here changes them after parsing.
 */
package com.renneTo.driving.bussiness.mine.vo;

import com.google.gson.annotations.SerializedName;
import com.renneto.common.entity.BaseVo;

/**
 * A WeChat prepay order as the server signs it; the fields go unchanged into WeChat's PayReq.
 */
public class PayRsp extends BaseVo {
    private String appid;
    /**
     * The JSON key is "package", which is a Java keyword, so the field is named packageX and
     * SerializedName maps it back to that key.
     */
    @SerializedName("package")
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
