package com.obbevan.feizhuan.bean.task;

import java.util.List;

/**
 * 首页任务列表实体类
 */
public class IndexTaskBean {

    private List<TaskBean> task;

    public List<TaskBean> getTask() {
        return task;
    }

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
