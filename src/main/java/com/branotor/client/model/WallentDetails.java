package com.branotor.client.model;

/**
 * One wallet ledger row. value is a numeric String (parse before formatting); flag "0"
 * marks an outgoing amount.
 */
public class WallentDetails {
    private String remark;
    private String create_time;
    //金额
    private String value;
    //0 支出
    private String flag;

    public String getRemark() {
        return remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getValue() {
        return value;
    }

    public String getFlag() {
        return flag;
    }
}
