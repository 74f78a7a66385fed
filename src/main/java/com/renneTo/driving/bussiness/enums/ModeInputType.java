package com.renneTo.driving.bussiness.enums;

/**
 * How a mode item's value is entered and stored: a switch, a whole number, a decimal or text.
 */
public enum ModeInputType {
    TYPE_BOOL,
    TYPE_INT,
    TYPE_FLOAT,
    TYPE_STRING
}
