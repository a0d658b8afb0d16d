/*
 * Holds one draw result as three strings, type, issue and code; the row types in KaijiangMoreBean
 * reuse it.
 */
package com.obbevan.feizhuan.bean.lottery;

/**
 * 开奖信息实体类
 */
public class KaijiangBean {

    private String type;
    private String issue;
    private String code;

    public String getType() {
        return type;
    }

    public String getIssue() {
        return issue;
    }

    public String getCode() {
        return code;
    }
}
