package com.obbevan.feizhuan.bean.lottery;

/**
 * 我的彩票实体类
 */
public class MyLotteryBean {

    private String code;
    private String issue;
    private int result;

    public String getCode() {
        return code;
    }

    public String getIssue() {
        return issue;
    }

    public int getResult() {
        return result;
    }
}
