/*
 * Holds one selectable amount choice: a checked flag, the amount as text and an id, all settable.
 */
package com.obbevan.feizhuan.bean;

/**
 * 充值/提现金额选项
 */
public class PayAdapterBean {

    /**
     * Starts false, so a new choice stays unchecked until setChecked(true) is called.
     */
    private boolean checked;
    private String money;
    private int id;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
