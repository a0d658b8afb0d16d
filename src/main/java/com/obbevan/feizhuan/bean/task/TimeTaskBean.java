package com.obbevan.feizhuan.bean.task;

import java.util.List;

/**
 * 限时任务实体类
 */
public class TimeTaskBean {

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
        private String userStat;
        private int apkDownloadCount;
        private String size;
        private String description;
        private String content;
        private String addTime;
        private String stateUserTask;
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

        public List<TaskLabelBean> getLabel() {
            return label;
        }

        public double getMoney() {
            return money;
        }

        public String getUserStat() {
            return userStat;
        }

        public int getApkDownloadCount() {
            return apkDownloadCount;
        }

        public String getSize() {
            return size;
        }

        public String getDescription() {
            return description;
        }

        public String getContent() {
            return content;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getStateUserTask() {
            return stateUserTask;
        }

        public int getNumber() {
            return number;
        }

        public int getNumberFinish() {
            return numberFinish;
        }
    }
}
