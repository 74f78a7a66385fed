package com.renneTo.driving.bussiness.enums;

/**
 * What a picked city is for: starting the meter, or being returned to the screen that asked.
 */
public enum FromAction {
    ACTION_NORMAL,
    ACTION_FOR_RESULT
}
