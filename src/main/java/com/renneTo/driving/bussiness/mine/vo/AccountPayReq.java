/*
 * Request body on top of BaseRequest that adds an agentid string and an int id. id is 0 if never
 * set.
 */
package com.renneTo.driving.bussiness.mine.vo;

import com.renneto.common.entity.BaseRequest;

public class AccountPayReq extends BaseRequest {
    private String agentid;

    private int id;



    public String getAgentid() {
        return agentid;
    }

    public int getId() {
        return id;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public void setId(int id) {
        this.id = id;
    }
}
