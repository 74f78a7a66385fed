package com.renneTo.driving.bussiness.enums;

import com.renneto.common.entity.BaseVo;

/**
 * The server's release info: the newest version, the lowest version still allowed, where to
 * download and what changed.
 */
public class VersionRsp extends BaseVo {
    private String new_version;
    private String min_version;
    private String download_url;
    private String update_explain;

    public String getNew_version() {
        return new_version;
    }

    public String getMin_version() {
        return min_version;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getUpdate_explain() {
        return update_explain;
    }
}
