package com.obbevan.feizhuan.bean;

/**
 * 数据实体类
 */
public class RegeditBean {

}
