/*
 * Holds the account balance as text and a list of gain records, each with an id, a Date time, a
 * text field, an amount as text and an integer type.
 */
package com.obbevan.feizhuan.bean;

import java.util.Date;
import java.util.List;

/**
 * 账户金额实体类
 */
public class UserMoneyBean {

    private String money;
    private List<GainBean> gain;

    public String getMoney() {
        return money;
    }

    public List<GainBean> getGain() {
        return gain;
    }

    public static class GainBean {
        private int id;
        /**
         * addTime is a java.util.Date here and money below is a String, unlike
         * CaptitalHistory.GainBean's String time and double money.
         */
        private Date addTime;
        private String paramStr1;
        private String money;
        private int type;

        public int getId() {
            return id;
        }

        public Date getAddTime() {
            return addTime;
        }

        public String getParamStr1() {
            return paramStr1;
        }

        public String getMoney() {
            return money;
        }

        public int getType() {
            return type;
        }
    }
}
