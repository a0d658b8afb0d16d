/*
 * Holds a label's display name and its colour, both as read-only strings.
 */
package com.obbevan.feizhuan.bean.task;

/**
 * 任务标签
 */
public class TaskLabelBean {

    private String labelName;
    private String labelColor;

    public String getLabelName() {
        return labelName;
    }

    public String getLabelColor() {
        return labelColor;
    }
}
