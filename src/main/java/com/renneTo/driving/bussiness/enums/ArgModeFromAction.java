package com.renneTo.driving.bussiness.enums;

/**
 * Why the mode editor was opened: a user's mode or a city (edit, show), or a price-adjustment
 * request (optimise, new city, edit a city).
 */
public enum ArgModeFromAction {
    ACTION_EDIT,
    ACTION_SHOW,
    ACTION_ADJUST_OPTIMIZE,
    ACTION_ADJUST_NEW_CITY,
    ACTION_ADJUST_EDIT_CITY
}
