/*
 * One member entry holding a username and a member_time, both plain strings that are null until
 * set.
 */
package com.renneTo.driving.bussiness.mine.vo;

import com.renneto.common.entity.BaseVo;

public class MemberItemVo extends BaseVo {
    private String member_time;

    private String username;

    public String getMember_time() {
        return member_time;
    }

    public String getUsername() {
        return username;
    }

    public void setMember_time(String member_time) {
        this.member_time = member_time;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
