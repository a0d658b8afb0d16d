/*
 * Holds the withdrawable balance and a list of amount choices, each an amount with its id.
 */
package com.obbevan.feizhuan.bean;

import java.util.List;

/**
 * 可提现金额实体类
 */
public class CashBean {

    /**
     * The balance is a String, while each choice's money is an int.
     */
    private String money;
    private List<ListBean> list;

    public String getMoney() {
        return money;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int money;
        private int id;

        public int getMoney() {
            return money;
        }

        public int getId() {
            return id;
        }
    }
}
