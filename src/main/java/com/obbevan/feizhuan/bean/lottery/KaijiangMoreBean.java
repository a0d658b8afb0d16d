/*
 * Groups draw results into two lists, T001 and ssq, whose row types add nothing to KaijiangBean.
 */
package com.obbevan.feizhuan.bean.lottery;

import java.util.List;

/**
 * 更多开奖信息实体类
 */
public class KaijiangMoreBean {

    /**
     * The field name T001 is used as it stands, and its getter is getT001.
     */
    private List<T001Bean> T001;
    private List<SsqBean> ssq;

    public List<T001Bean> getT001() {
        return T001;
    }

    public List<SsqBean> getSsq() {
        return ssq;
    }

    public static class T001Bean extends KaijiangBean {
    }

    public static class SsqBean extends KaijiangBean {
    }
}
