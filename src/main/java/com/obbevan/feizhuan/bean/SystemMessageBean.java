package com.obbevan.feizhuan.bean;

/**
 * 系统消息实体类
 */
public class SystemMessageBean {

}
