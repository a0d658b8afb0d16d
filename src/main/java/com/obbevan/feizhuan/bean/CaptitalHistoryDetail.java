/*
 * Holds the details of one balance change: time, name, amount, a count, service fee, fee and
 * state. Amounts and state are kept as text, only number is an int, and every field is read-only.
 */
package com.obbevan.feizhuan.bean;

/**
 * 金额变更详情实体类
 */
public class CaptitalHistoryDetail {

    private String addTime;
    private String name;
    private String money;
    private int number;
    private String serviceFee;
    private String fee;
    private String state;

    public String getAddTime() {
        return addTime;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public int getNumber() {
        return number;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public String getFee() {
        return fee;
    }

    public String getState() {
        return state;
    }
}
