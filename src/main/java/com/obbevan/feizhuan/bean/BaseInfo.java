/*
 * Wraps a reply payload of type T with an integer result code and a message; all three are read
 * through getters only.
 */
package com.obbevan.feizhuan.bean;

/**
 * 接口返回数据的外层结构
 */
public class BaseInfo<T> {

    private int resultCode;
    private String resultMsg;
    private T resultData;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public T getResultData() {
        return resultData;
    }
}
