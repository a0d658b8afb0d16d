/*
 * Holds an integer user id and a token string, both read-only.
 */
package com.obbevan.feizhuan.bean;

/**
 * 登录实体类
 */
public class LoginBean {

    private int uid;
    private String token;

    public int getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
