/*
 * Describes one withdrawal record as a mutable holder. money and moneyTrue are stored as raw
 * numbers and read back divided by 100 and rounded to two decimals. Every other getter, including
 * the two poundage values, returns its field unchanged. Several fields are typed Object and must
 * be cast by the caller. Writing a getter's scaled result back through setMoney or setMoneyTrue
 * makes the next read divide by 100 again.
 */
package com.obbevan.feizhuan.bean;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 提现数据实体
 */
public class WithDrawHistoryBean {

    private int id;
    private int uid;
    private int costId;
    /**
     * Raw amount. Only getMoney applies the divide-by-100 scaling, and the setter stores whatever
     * it is given.
     */
    private double money;
    private int state;
    private String alipayAccount;
    private String alipayName;
    private String orderNo;
    /**
     * Object-typed fields accept any value, including null, and return the same reference, so
     * callers must cast them.
     */
    private Object alipayOrderno;
    private Object playmoneyTime;
    /**
     * A long read back unchanged, with no conversion or formatting applied here.
     */
    private long addTime;
    private Object accountTime;
    private Object adminId;
    private Object adminName;
    private Object auditAdminId;
    private Object auditAdminName;
    private Object auditMemo;
    /**
     * poundageMoney and poundageRate are returned raw, so they are not on the same scale as the
     * results of getMoney and getMoneyTrue.
     */
    private double poundageMoney;
    private double poundageRate;
    private double moneyTrue;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getCostId() {
        return costId;
    }

    public void setCostId(int costId) {
        this.costId = costId;
    }

    // 原值除以100，保留两位小数
    public double getMoney() {
        // Divides the stored value by 100 and rounds to two places with DecimalFormat's default
        // HALF_EVEN mode. Example: 250000 gives 2500.00, which reads back as 2500.0.
        // Locale.US fixes '.' as the decimal point so Double.parseDouble can read the formatted
        // text whatever the device locale is.
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        String formatted = df.format(money / 100);
        // Strips grouping commas so parsing succeeds: 123456789 formats as "1,234,567.89" and
        // becomes "1234567.89".
        formatted = formatted.replace(",", "");
        return Double.parseDouble(formatted);
    }

    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * An int returned as set, with no check on its value here.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Object getAlipayOrderno() {
        return alipayOrderno;
    }

    public void setAlipayOrderno(Object alipayOrderno) {
        this.alipayOrderno = alipayOrderno;
    }

    public Object getPlaymoneyTime() {
        return playmoneyTime;
    }

    public void setPlaymoneyTime(Object playmoneyTime) {
        this.playmoneyTime = playmoneyTime;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public Object getAccountTime() {
        return accountTime;
    }

    public void setAccountTime(Object accountTime) {
        this.accountTime = accountTime;
    }

    public Object getAdminId() {
        return adminId;
    }

    public void setAdminId(Object adminId) {
        this.adminId = adminId;
    }

    public Object getAdminName() {
        return adminName;
    }

    public void setAdminName(Object adminName) {
        this.adminName = adminName;
    }

    public Object getAuditAdminId() {
        return auditAdminId;
    }

    public void setAuditAdminId(Object auditAdminId) {
        this.auditAdminId = auditAdminId;
    }

    public Object getAuditAdminName() {
        return auditAdminName;
    }

    public void setAuditAdminName(Object auditAdminName) {
        this.auditAdminName = auditAdminName;
    }

    public Object getAuditMemo() {
        return auditMemo;
    }

    public void setAuditMemo(Object auditMemo) {
        this.auditMemo = auditMemo;
    }

    public double getPoundageMoney() {
        return poundageMoney;
    }

    public void setPoundageMoney(double poundageMoney) {
        this.poundageMoney = poundageMoney;
    }

    public double getPoundageRate() {
        return poundageRate;
    }

    public void setPoundageRate(double poundageRate) {
        this.poundageRate = poundageRate;
    }

    public double getMoneyTrue() {
        // Same conversion as getMoney, applied to moneyTrue: 199950 gives 1999.50, which reads
        // back as 1999.5, and 5 gives 0.05.
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        String formatted = df.format(moneyTrue / 100);
        formatted = formatted.replace(",", "");
        return Double.parseDouble(formatted);
    }

    /**
     * Stores the raw value. The division by 100 happens only on read.
     */
    public void setMoneyTrue(double moneyTrue) {
        this.moneyTrue = moneyTrue;
    }
}
