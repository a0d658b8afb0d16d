/*
 * Stores the signed-in user's uid and token, the head image URL and a set of boolean flags in one
 * private SharedPreferences file, and every getter and setter reopens that file by name on each
 * call. Uid and token are also kept in static fields, and a non-empty cached value is returned
 * without reading the preferences at all. The other values are read straight from storage each
 * time. Writes use apply(), so the in-memory preferences change at once while the disk write
 * happens later.
 */
package com.obbevan.feizhuan.common;

import android.content.Context;
import android.text.TextUtils;

/**
 * 使用SharePreference存储用户信息
 */
public class UserPrefs {
    /**
     * Every key below lives in this one file, so renaming it would leave all previously saved
     * values unreadable.
     */
    private final static String PREFS_NAME = "NetEarn.Client";
    private final static String KEY_UID = "Uid";
    private final static String KEY_TOKEN = "Token";
    //是否注册的手机用户
    private final static String KEY_PHONE_USER = "PhoneUser";
    // 极光推送是否开启
    private final static String KEY_JPUSH_SET = "JPushSet";
    // 是否第一次运行版本
    private final static String KEY_FIRST_RUN = "FirstRun";
    private final static String KEY_G_INCOME = "GIncome";
    private final static String KEY_G_INTEGRAL = "GIntegral";
    private final static String KEY_G_MAKE_MONEY = "GMakeMoney";
    private final static String KEY_G_MAKE_MONEY_DETAILS = "GMakeMoneyDetails";
    private final static String KEY_G_DISTRIBUTE = "GDistribute";
    private final static String KEY_G_DISTRIBUTE_DETAILS = "GDistributeDetails";
    //头像地址
    private final static String KEY_HEAD_URL = "headurl";

    /**
     * Process-wide caches where null or empty means not cached yet, so an empty string saved on
     * disk is looked up again on every get.
     */
    private static String cachedUid;
    private static String cachedToken;

    public static void setUid(Context context, String uid) {
        // The cache is updated before the write, so getUid returns the new value at once. Passing
        // null or empty leaves the cache counting as empty, and the next getUid falls back to
        // storage.
        cachedUid = uid;
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_UID, uid).apply();
    }

    public static String getUid(Context context) {
        if (TextUtils.isEmpty(cachedUid)) {
            // The empty default is kept when nothing is stored, so the next call reads storage
            // again.
            cachedUid = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_UID, "");
        }
        return cachedUid;
    }

    public static void setToken(Context context, String token) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
        cachedToken = token;
    }

    public static String getToken(Context context) {
        // Unlike getUid, a value read from storage is not written back to cachedToken, so until
        // setToken runs every call reads the preferences file.
        return !TextUtils.isEmpty(cachedToken) ?
                cachedToken : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
    }

    public static void setHeadUrl(Context context, String headUrl) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_HEAD_URL, headUrl).apply();
    }

    public static String getHeadUrl(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_HEAD_URL, "");
    }

    public static void setPhoneUser(Context context, boolean isPhoneUser) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_PHONE_USER, isPhoneUser).apply();
    }

    public static boolean isPhoneUser(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_PHONE_USER, false);
    }

    public static void setFirstRun(Context context, boolean isFirstRun) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_FIRST_RUN, isFirstRun).apply();
    }

    public static boolean isFirstRun(Context context) {
        // Defaults to true, so a fresh install reports a first run until setFirstRun(false) is
        // saved.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_FIRST_RUN, true);
    }

    public static void setGIncome(Context context, boolean hasNewMsg) {
        // The stored key is the constant plus a suffix, "GIncome1.1". The getter below must build
        // the same string, or it would read a different entry.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_G_INCOME+"1.1", hasNewMsg).apply();
    }

    public static boolean isGIncome(Context context) {
        // Like the other G flags, an absent entry reads as true, so the flag stays on until it is
        // explicitly saved as false.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_G_INCOME+"1.1", true);
    }

    public static void setGIntegral(Context context, boolean hasNewMsg) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_G_INTEGRAL, hasNewMsg).apply();
    }

    public static boolean isGIntegral(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_G_INTEGRAL, true);
    }

    public static void setGMakeMoney(Context context, boolean hasNewMsg) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_G_MAKE_MONEY, hasNewMsg).apply();
    }

    public static boolean isGMakeMoney(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_G_MAKE_MONEY, true);
    }

    public static void setGMakeMoneyDetails(Context context, boolean hasNewMsg) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_G_MAKE_MONEY_DETAILS, hasNewMsg).apply();
    }

    public static boolean isGMakeMoneyDetails(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_G_MAKE_MONEY_DETAILS, true);
    }

    public static void setGDistribute(Context context, boolean hasNewMsg) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_G_DISTRIBUTE, hasNewMsg).apply();
    }

    public static boolean isGDistribute(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_G_DISTRIBUTE, true);
    }

    public static void setGDistributeDetails(Context context, boolean hasNewMsg) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_G_DISTRIBUTE_DETAILS, hasNewMsg).apply();
    }

    public static boolean isGDistributeDetails(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_G_DISTRIBUTE_DETAILS, true);
    }

    public static boolean isJPushSet(Context context) {
        // Defaults to false, unlike the G flags, so this reports unset until setJPushSet(true) is
        // saved.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_JPUSH_SET, false);
    }

    public static void setJPushSet(Context context, boolean isSet) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_JPUSH_SET, isSet).apply();
    }
}
