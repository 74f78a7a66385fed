/*
 * Enumerates the normal state and three 回空 tiers, each tied to an int from 0 to 3.
 */
package com.renneTo.driving.bussiness.pricing.vo;

/**
 * 回空三阶算法
 */
public enum DistanceState {
    STATE_NORMAL(0),            //正常状态
    STATE_RETURN_EMPTY_ONE(1),  //回空一阶
    STATE_RETURN_EMPTY_TWO(2),  //回空二阶
    STATE_RETURN_EMPTY_THREE(3);//回空三阶

    private Integer value;

    DistanceState(int value) {
        this.value = value;
    }

    /**
     * Linear search over values(); an int outside 0–3, such as 4, throws IllegalArgumentException
     * rather than returning null.
     */
    public static DistanceState fromValue(int value) {
        for (DistanceState state : DistanceState.values()) {
            if (state.getValue() == value) {
                return state;
            }
        }
        throw new IllegalArgumentException("不存在算法:" + value);
    }

    public int getValue() {
        return this.value;
    }
}
