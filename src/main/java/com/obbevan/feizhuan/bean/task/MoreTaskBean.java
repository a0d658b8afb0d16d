/*
 * Holds one page of category tasks with totalPages. Each row gives an id, icon, name, labels,
 * money, content and a time as text. IndexTaskBean.TaskBean and TimeTaskBean.TaskBean extend this
 * row, so fields added here reach both lists.
 */
package com.obbevan.feizhuan.bean.task;

import java.util.List;

/**
 * 分类任务列表实体类
 */
public class MoreTaskBean {

    private List<TaskBean> task;
    private int totalPages;

    public List<TaskBean> getTask() {
        return task;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * The fields are private, so subclasses can read them only through these getters.
     */
    public static class TaskBean {
        private int id;
        private String icon;
        private String name;
        private List<TaskLabelBean> label;
        private double money;
        private String content;
        private String addTime;

        public int getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public List<TaskLabelBean> getLabel() {
            return label;
        }

        public double getMoney() {
            return money;
        }

        public String getContent() {
            return content;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
