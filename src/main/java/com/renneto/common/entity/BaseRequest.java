package com.renneto.common.entity;

/**
 * The body of a request that carries no fields of its own; the user travels in the token header.
 */
public class BaseRequest {
}
