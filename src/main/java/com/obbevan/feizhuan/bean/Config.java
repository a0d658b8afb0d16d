/*
 * Carries one set of configuration values as a plain mutable holder. Each of its thirteen fields
 * has a getter that returns exactly what its setter last stored, with no checks, conversion or
 * scaling. Fields that are never set keep Java defaults, so numbers read 0 and references read
 * null. Four fields are typed Object, so the caller must cast their values.
 */
package com.obbevan.feizhuan.bean;

public class Config {
    private String appWeixinShareUrl;
    /**
     * Stored and returned as given, with no range check. Unlike the money getters in UserInfoBean,
     * it is not divided by 100.
     */
    private double poundage;
    private int id;
    private String title;
    /**
     * minVersion and curVersion are independent ints, and nothing here keeps one below the other.
     */
    private int minVersion;
    private String shareUrl;
    private int curVersion;
    private int state;
    private String admin;
    /**
     * Typed Object, so any value is accepted, including null. A cast to the wrong type fails only
     * at the caller, with ClassCastException.
     */
    private Object urlDownload;
    private Object packageSize;
    private Object updateInfo;
    private Object type;

    public String getAppWeixinShareUrl() {
        return appWeixinShareUrl;
    }

    public void setAppWeixinShareUrl(String appWeixinShareUrl) {
        this.appWeixinShareUrl = appWeixinShareUrl;
    }

    public double getPoundage() {
        return poundage;
    }

    public void setPoundage(double poundage) {
        this.poundage = poundage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getCurVersion() {
        return curVersion;
    }

    public void setCurVersion(int curVersion) {
        this.curVersion = curVersion;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public Object getUrlDownload() {
        return urlDownload;
    }

    public void setUrlDownload(Object urlDownload) {
        this.urlDownload = urlDownload;
    }

    public Object getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(Object packageSize) {
        this.packageSize = packageSize;
    }

    public Object getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(Object updateInfo) {
        this.updateInfo = updateInfo;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
