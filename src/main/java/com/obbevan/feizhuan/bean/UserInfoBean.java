/*
 * Holds one user's profile and balances and is Serializable, so the raw stored field values travel
 * when the object is serialized. Most getters return their fields as set, but getMoney and
 * getMoneyTask return the stored number divided by 100 and rounded to two decimals. Setting a
 * value back from those getters stores the scaled number, which the next read divides by 100
 * again.
 */
package com.obbevan.feizhuan.bean;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 用户信息实体类
 */
public class UserInfoBean implements Serializable {

    private String mobile;
    private String headUrl;
    private double money;
    private double moneyTask;
    private int unfinished;
    /**
     * Kept as text and returned without any scaling.
     */
    private String inviteMoney;
    private String truename;
    private String receiverName;
    private String receiverAddress;
    private String receiverMobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    // 原值除以100，保留两位小数
    public double getMoney() {

        // Locale.US fixes '.' as the decimal point so parseDouble can read the text whatever the
        // device locale is. Rounding uses DecimalFormat's default HALF_EVEN mode. Example: 12345
        // gives 123.45.
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        String formatted = df.format(money / 100);
        // Grouping commas must be removed before parsing: 1234567 formats as "12,345.67", which
        // Double.parseDouble would reject.
        formatted = formatted.replace(",", "");
        return Double.parseDouble(formatted);
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getMoneyTask() {
        // Same scaling as getMoney: 500 gives "5.00", which reads back as 5.0, so trailing zeros
        // are not kept.
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        String formatted = df.format(moneyTask / 100);
        formatted = formatted.replace(",", "");
        return Double.parseDouble(formatted);
    }

    public void setMoneyTask(double moneyTask) {
        this.moneyTask = moneyTask;
    }

    public int getUnfinished() {
        return unfinished;
    }

    public void setUnfinished(int unfinished) {
        this.unfinished = unfinished;
    }

    public String getInviteMoney() {
        return inviteMoney;
    }

    public void setInviteMoney(String inviteMoney) {
        this.inviteMoney = inviteMoney;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }
}
