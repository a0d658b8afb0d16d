package com.obbevan.feizhuan.bean.publish;

/**
 * 数据实体类
 */
public class AddExplainBean {

}
