/*
 * Holds one home category tile: an image address, a type id and its title, all read-only.
 */
package com.obbevan.feizhuan.bean.task;

/**
 * 首页任务分类实体类
 */
public class IndexTaskCrossBean {

    private String img;
    private int typeId;
    private String typeTitle;

    public String getImg() {
        return img;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeTitle() {
        return typeTitle;
    }
}
