package com.renneto.common.entity;

/**
 * Base of the locally stored objects; the table name says where they belong.
 */
public class BaseObject {
    private transient String tableName;

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
