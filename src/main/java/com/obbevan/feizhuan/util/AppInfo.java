/*
 * Reads two identifiers: the install channel from the application's manifest meta-data and the SIM
 * subscriber id from the telephony service. Each falls back to an empty string, so callers never
 * get null.
 */
package com.obbevan.feizhuan.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class AppInfo {

    /**
     * Channel from the manifest meta-data UMENG_CHANNEL, or "" when absent.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data at all; get returns any
            // type, so a numeric value comes back as its text through toString.
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            if (channel != null) {
                return channel.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * IMSI, or "" when it cannot be read.
     */
    public static String readSubscriberId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
