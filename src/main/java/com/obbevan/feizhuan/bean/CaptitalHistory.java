/*
 * Holds an earnings summary, with earnings as text and earningsSum as a number, plus a list of
 * single gain records, each with a time, a text field, an amount and an integer type.
 */
package com.obbevan.feizhuan.bean;

import java.util.List;

/**
 * 佣金收益实体类
 */
public class CaptitalHistory {

    private String earnings;
    private double earningsSum;
    private List<GainBean> gain;

    public String getEarnings() {
        return earnings;
    }

    public double getEarningsSum() {
        return earningsSum;
    }

    public List<GainBean> getGain() {
        return gain;
    }

    public static class GainBean {
        /**
         * addTime is kept as text here, whereas UserMoneyBean.GainBean holds it as a Date.
         */
        private String addTime;
        private String paramStr1;
        private double money;
        private int type;

        public String getAddTime() {
            return addTime;
        }

        public String getParamStr1() {
            return paramStr1;
        }

        public double getMoney() {
            return money;
        }

        public int getType() {
            return type;
        }
    }
}
