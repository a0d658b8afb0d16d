/*
 * Holds a buyer's name, ID card number, phone, and the name and account of an Alipay account, all
 * as read-only strings.
 */
package com.obbevan.feizhuan.bean.lottery;

/**
 * 彩票购买人信息
 */
public class LotteryBuyerInfo {

    private String name;
    /**
     * No field is checked or formatted in this class.
     */
    private String idCard;
    private String phone;
    private String alipayName;
    private String alipayAccount;

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPhone() {
        return phone;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }
}
