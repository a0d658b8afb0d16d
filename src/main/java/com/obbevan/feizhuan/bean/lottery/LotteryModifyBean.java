package com.obbevan.feizhuan.bean.lottery;

/**
 * 数据实体类
 */
public class LotteryModifyBean {

}
