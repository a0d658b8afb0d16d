/*
 * Holds one banner: its id, an image address and a target url, each read-only through getters.
 */
package com.obbevan.feizhuan.bean;

/**
 * 轮播广告实体类
 */
public class BannerBean {

    private int id;
    private String img;
    private String url;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
