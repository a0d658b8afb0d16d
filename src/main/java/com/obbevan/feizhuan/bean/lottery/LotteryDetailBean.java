/*
 * Holds a single string code for one lottery entry, read-only.
 */
package com.obbevan.feizhuan.bean.lottery;

/**
 * 彩票详情实体类
 */
public class LotteryDetailBean {

    private String code;

    public String getCode() {
        return code;
    }
}
