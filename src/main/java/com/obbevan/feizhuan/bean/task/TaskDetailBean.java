/*
 * Holds everything one task's detail screen needs: the task itself, its labels, audit notes and a
 * list of explain steps. The task row carries download and web links, images, counts, money, times
 * as long values and the user's state on the task. Audit rows hold only a description. Explain
 * rows each hold an id, title, description, money, two integer states and an elapsed time. All
 * fields are read through getters only.
 */
package com.obbevan.feizhuan.bean.task;

import java.util.List;

/**
 * 任务详情实体类
 */
public class TaskDetailBean {

    private TaskBean task;
    private List<TaskLabelBean> label;
    private List<AuditBean> audit;
    private List<ExplainBean> explain;

    public TaskBean getTask() {
        return task;
    }

    public List<TaskLabelBean> getLabel() {
        return label;
    }

    public List<AuditBean> getAudit() {
        return audit;
    }

    public List<ExplainBean> getExplain() {
        return explain;
    }

    /**
     * Unlike the list rows, this TaskBean does not extend MoreTaskBean.TaskBean, and it keeps
     * addTime and endTime as long numbers instead of text.
     */
    public static class TaskBean {
        private String urlApk;
        private String icon;
        private String name;
        /**
         * number and numberFinish are two separate counts, and nothing here keeps numberFinish at
         * or below number.
         */
        private int number;
        private int numberFinish;
        private long addTime;
        private double money;
        private String img1;
        private String img2;
        private String relatedInfo;
        private String note;
        private String size;
        private long endTime;
        private String wechatId;
        private String urlWeb;
        private String inviteCode;
        /**
         * stateUserTask is an int here but a String in TimeTaskBean.TaskBean, so code that moves a
         * value between them must convert it.
         */
        private int stateUserTask;
        private String packageName;

        public String getUrlApk() {
            return urlApk;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }

        public int getNumberFinish() {
            return numberFinish;
        }

        public long getAddTime() {
            return addTime;
        }

        public double getMoney() {
            return money;
        }

        public String getImg1() {
            return img1;
        }

        public String getImg2() {
            return img2;
        }

        public String getRelatedInfo() {
            return relatedInfo;
        }

        public String getNote() {
            return note;
        }

        public String getSize() {
            return size;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getWechatId() {
            return wechatId;
        }

        public String getUrlWeb() {
            return urlWeb;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public int getStateUserTask() {
            return stateUserTask;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    public static class AuditBean {
        private String description;

        public String getDescription() {
            return description;
        }
    }

    public static class ExplainBean {
        private int id;
        private String title;
        private String description;
        private double money;
        private int stateExplain;
        private int type;
        /**
         * elapsedTime is a plain int, and this class does not give its unit.
         */
        private int elapsedTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public double getMoney() {
            return money;
        }

        public int getStateExplain() {
            return stateExplain;
        }

        public int getType() {
            return type;
        }

        public int getElapsedTime() {
            return elapsedTime;
        }
    }
}
