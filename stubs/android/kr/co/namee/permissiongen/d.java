// Stand-in for PermissionGen: requests runtime permissions and calls the activity's @e / @c method.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class d {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    private d(Activity activity) {
        this.activity = activity;
    }

    public static d a(Activity activity) {
        return new d(activity);
    }

    public d a(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public d a(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void a() {
        boolean granted = true;
        for (String p : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (Build.VERSION.SDK_INT < 23 || granted) {
            call(activity, e.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void a(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            granted &= r == PackageManager.PERMISSION_GRANTED;
        }
        call(activity, granted ? e.class : c.class, requestCode);
    }

    private static void call(Object target, Class<? extends Annotation> type, int requestCode) {
        for (Class<?> k = target.getClass(); k != null; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                Annotation an = m.getAnnotation(type);
                if (an != null && (an instanceof e ? ((e) an).a() : ((c) an).a()) == requestCode) {
                    try {
                        m.setAccessible(true);
                        m.invoke(target);
                    } catch (Exception ex) {
                        throw new RuntimeException(ex);
                    }
                    return;
                }
            }
        }
    }
}
