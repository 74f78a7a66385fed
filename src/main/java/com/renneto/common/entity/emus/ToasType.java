package com.renneto.common.entity.emus;

/**
 * The look of a toast: plain, error or success.
 */
public enum ToasType {
    TOAST_MESSAGE_TYPE_NORMAL,
    TOAST_MESSAGE_TYPE_ERROR,
    TOAST_MESSAGE_TYPE_SUCCESS
}
