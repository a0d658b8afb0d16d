/*
 * Holds a list of the user's tasks. Each row carries an id, name, content, money as a double, a
 * count, a note, a time as text, an icon and two integer states.
 */
package com.obbevan.feizhuan.bean;

import java.util.List;

/**
 * 我的任务实体类
 */
public class MyTaskBean {

    private List<TaskBean> task;

    public List<TaskBean> getTask() {
        return task;
    }

    /**
     * This row type stands alone and does not extend MoreTaskBean.TaskBean, so fields added there
     * do not reach it.
     */
    public static class TaskBean {
        private int id;
        private String name;
        private String content;
        private double money;
        private int number;
        private String note;
        private String addTime;
        private String icon;
        /**
         * state and stateUserTask are separate ints, and this class gives no meaning to their
         * values.
         */
        private int state;
        private int stateUserTask;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public double getMoney() {
            return money;
        }

        public int getNumber() {
            return number;
        }

        public String getNote() {
            return note;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getIcon() {
            return icon;
        }

        public int getState() {
            return state;
        }

        public int getStateUserTask() {
            return stateUserTask;
        }
    }
}
