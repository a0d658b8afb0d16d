package com.obbevan.feizhuan.bean.task;

/**
 * 数据实体类
 */
public class IndexTaskVerticalBean {

}
