package com.branotor.client.model;

/**
 * The envelope of every backend answer: {"code":200,"msg":"...","data":...,"show":true,"recordCount":0}.
 * code 200 is the one success code; any other code is a refusal whose msg is shown to the user.
 * data stays the type variable, so a raw Result hands Gson's own Boolean/String/Double/Map to the
 * callers that cast it.
 */
public class Result<T> {
    //200 成功，其他为失败
    private int code;
    //提示信息
    private String msg;
    private T data;
    //是否提示msg
    private boolean show;
    //分页总条数
    private int recordCount;

    public boolean isSucceed() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isShow() {
        return show;
    }

    public int getRecordCount() {
        return recordCount;
    }
}
