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

    /** The same task row as MoreTaskBean's. */
    public static class TaskBean extends MoreTaskBean.TaskBean {
    }
}
