/*
 * Carries the same thirteen configuration fields as Config, but gives the last four concrete
 * types: two Strings, a double and an int. Each getter returns exactly what its setter stored,
 * with no checks or conversion, so callers get typed values without casts. Fields that are never
 * set read as 0 or null.
 */
package com.obbevan.feizhuan.bean;

public class ConfigBean {

    private String appWeixinShareUrl;
    /**
     * Returned raw. No scaling by 100 happens here, unlike the money getters in UserInfoBean and
     * WithDrawHistoryBean.
     */
    private double poundage;
    private int id;
    private String title;
    private int minVersion;
    private String shareUrl;
    /**
     * No check ties curVersion to minVersion, so any pair of ints is stored.
     */
    private int curVersion;
    private int state;
    private String admin;
    /**
     * When unset, urlDownload and updateInfo read null while packageSize and type read 0. A stored
     * 0 therefore cannot be told apart from a missing value.
     */
    private String urlDownload;
    private double packageSize;
    private String updateInfo;
    private int type;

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

    public String getUrlDownload() {
        return urlDownload;
    }

    public void setUrlDownload(String urlDownload) {
        this.urlDownload = urlDownload;
    }

    public double getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(double packageSize) {
        this.packageSize = packageSize;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
