package com.renneTo.driving.bussiness.enums;

/**
 * The review state of a price-adjustment request, as the server numbers it.
 */
public enum AdustState {
    PENDING_APPROVAL(0),
    APPROVALED(1),
    REFUSED(2);

    private final int value;

    AdustState(int value) {
        this.value = value;
    }

    /**
     * The state with this number, or null for a number the app does not know.
     */
    public static AdustState fromValue(Integer value) {
        for (AdustState state : values()) {
            if (value != null && state.value == value) {
                return state;
            }
        }
        return null;
    }
}
