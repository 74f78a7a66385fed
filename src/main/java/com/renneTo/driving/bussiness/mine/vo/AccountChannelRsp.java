/*
 * Response data for choosing a payment channel: an agent string, an available amount as a double,
 * and a list of ChannelItemVo options. channel is null, not empty, until it is set.
 */
package com.renneTo.driving.bussiness.mine.vo;

import com.renneto.common.entity.BaseVo;

import java.util.List;

public class AccountChannelRsp extends BaseVo {

    private String agent;

    private double available_amount;

    private List<ChannelItemVo> channel;

    public String getAgent() {
        return agent;
    }

    public double getAvailable_amount() {
        return available_amount;
    }

    public List<ChannelItemVo> getChannel() {
        return channel;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAvailable_amount(double available_amount) {
        this.available_amount = available_amount;
    }

    public void setChannel(List<ChannelItemVo> channel) {
        this.channel = channel;
    }
}
