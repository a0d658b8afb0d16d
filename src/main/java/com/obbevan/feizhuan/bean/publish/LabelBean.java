/*
 * Holds a publish label with an id and a name, plus a select flag that the UI can toggle.
 */
package com.obbevan.feizhuan.bean.publish;

/**
 * 发布任务可选标签
 */
public class LabelBean {

    private int id;
    private String name;
    /**
     * Only select has a setter, and it starts false.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
