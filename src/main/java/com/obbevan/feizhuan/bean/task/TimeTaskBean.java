/*
 * Holds the list of time-limited tasks. Each row extends MoreTaskBean.TaskBean with user state,
 * download count, size, description and two counts.
 */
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

    /** A task row as MoreTaskBean's, with what the time-task list shows besides. */
    public static class TaskBean extends MoreTaskBean.TaskBean {
        private String userStat;
        private int apkDownloadCount;
        private String size;
        private String description;
        /**
         * stateUserTask is a String here, while TaskDetailBean.TaskBean holds it as an int.
         */
        private String stateUserTask;
        /**
         * number and numberFinish are declared here rather than inherited, because
         * MoreTaskBean.TaskBean has neither.
         */
        private int number;
        private int numberFinish;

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
