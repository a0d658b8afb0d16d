/*
 * Holds one lottery entry of the user: code, issue, an integer result, money and moneyTaxy as
 * text, and two trade numbers, tradeNo and outTradeNo.
 */
package com.obbevan.feizhuan.bean.lottery;

/**
 * 我的彩票实体类
 */
public class MyLotteryBean {

    private String code;
    private String issue;
    /**
     * result is the only int field, and this class gives its values no meaning.
     */
    private int result;
    private String money;
    private String moneyTaxy;
    private String tradeNo;
    private String outTradeNo;

    public String getCode() {
        return code;
    }

    public String getIssue() {
        return issue;
    }

    public int getResult() {
        return result;
    }

    public String getMoney() {
        return money;
    }

    public String getMoneyTaxy() {
        return moneyTaxy;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
