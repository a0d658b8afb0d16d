/*
 * Holds a task type to publish: an id, a title and a content string, all read-only.
 */
package com.obbevan.feizhuan.bean.publish;

/**
 * 任务发布类型，content 为需填写的字段名
 */
public class TaskTypeListBean {

    private int id;
    private String title;
    private String content;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
