package com.renneTo.driving.bussiness.enums;

import com.renneto.common.entity.BaseRequest;

/**
 * The version check's request; it carries nothing, the server answers with its current release.
 */
public class VersionReq extends BaseRequest {
}
