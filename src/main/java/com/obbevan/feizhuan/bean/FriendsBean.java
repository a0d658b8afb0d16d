/*
 * Holds an invite code plus a count and an amount for each of two friend levels, and every getter
 * returns its field exactly as set.
 */
package com.obbevan.feizhuan.bean;

/**
 * 好友实体类
 */
public class FriendsBean {

    private String invitecode;
    /**
     * Sizes are int counts and money values are doubles returned raw, without the divide-by-100
     * scaling that UserInfoBean applies. Unset values read 0.
     */
    private int level1FriendsSize;
    private double level1FriendsMoney;
    private int level2FriendsSize;
    private double level2FriendsMoney;

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public int getLevel1FriendsSize() {
        return level1FriendsSize;
    }

    public void setLevel1FriendsSize(int level1FriendsSize) {
        this.level1FriendsSize = level1FriendsSize;
    }

    public double getLevel1FriendsMoney() {
        return level1FriendsMoney;
    }

    public void setLevel1FriendsMoney(double level1FriendsMoney) {
        this.level1FriendsMoney = level1FriendsMoney;
    }

    public int getLevel2FriendsSize() {
        return level2FriendsSize;
    }

    public void setLevel2FriendsSize(int level2FriendsSize) {
        this.level2FriendsSize = level2FriendsSize;
    }

    public double getLevel2FriendsMoney() {
        return level2FriendsMoney;
    }

    public void setLevel2FriendsMoney(double level2FriendsMoney) {
        this.level2FriendsMoney = level2FriendsMoney;
    }
}
