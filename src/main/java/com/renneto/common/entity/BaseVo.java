package com.renneto.common.entity;

/**
 * Base of the value objects; the table name is local bookkeeping and never sent.
 */
public class BaseVo {
    private transient String tableName;

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
