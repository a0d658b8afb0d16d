/*
 * Holds a list of tasks and a count. Each task gives an id, icon, name, content, a time as text, a
 * target number and numberFinish.
 */
package com.obbevan.feizhuan.bean;

import java.util.List;

/**
 * 按发布时间排列的任务实体类
 */
public class TaskAddTimeBean {

    private List<TaskBean> task;
    /**
     * count is a separate field and is not derived from the list, so it need not equal
     * task.size().
     */
    private int count;

    public List<TaskBean> getTask() {
        return task;
    }

    public int getCount() {
        return count;
    }

    /**
     * A standalone row type, not a subclass of MoreTaskBean.TaskBean, and it has no money field.
     */
    public static class TaskBean {
        private int id;
        private String icon;
        private String name;
        private String content;
        private String addTime;
        private int number;
        private int numberFinish;

        public int getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getAddTime() {
            return addTime;
        }

        public int getNumber() {
            return number;
        }

        public int getNumberFinish() {
            return numberFinish;
        }
    }
}
