package com.renneTo.driving.bussiness.enums;

/**
 * How a membership package is paid: through WeChat or from the account balance.
 */
public enum PayChannel {
    CHANNEL_WECHAT,
    CHANNEL_BALANCE
}
