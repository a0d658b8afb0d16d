// Stand-in for the Umeng share SDK's log helper.
package com.umeng.socialize.utils;

import android.util.Log;

public class c {
    public static void c(String tag, String msg) {
        Log.d(tag, msg);
    }
}
