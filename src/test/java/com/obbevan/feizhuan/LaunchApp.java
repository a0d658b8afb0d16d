package com.obbevan.feizhuan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.obbevan.feizhuan.stubserver.StubServer;
import com.sydanex.zhuandui.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app the way a phone's launcher would, against the replacement server (stubs/server), then performs
 * the steps of -Dlaunch.steps, separated by ';': "tap:ID", "type:ID=TEXT" (a "{sms:PHONE}" in TEXT becomes the
 * last SMS code the server sent to PHONE), "touch:TEXT" (taps the shown text TEXT: the nearest clickable view
 * holding it gets the click, as for a list row without an id), "back", "wait:SECONDS", "wechat:CODE" (the WeChat
 * app answers an auth request with CODE: WXEntryActivity receives it), "dialog:TEXT" (taps the shown dialog's list
 * item TEXT, else its view showing TEXT; "dialog:TEXT=INPUT" first types INPUT into its field), "file:PATH" (the
 * album or file manager answers the pending pick with the file PATH), "pull:ID" (the end of a pull-down on
 * the SwipeRefreshLayout ID: its refresh listener runs), "item:ID=N" (row N of list ID, or the N-th tappable view inside ID), and the device's parts:
 * "download" (runs the started download to its end), "installed:PKG", "foreground:PKG=SECONDS" (PKG in the
 * foreground for SECONDS of real time), "pick:N" (the album returns N images). After each step it prints the current activity, its view tree with texts, the shown dialog and the latest toast. Not a
 * *Test class: run it with
 * mvn test -Dtest=LaunchApp -Dlaunch.steps="...".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StubServer server = TestSupport.server();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = settle(open(cls, intent));
        show(activity, "launch");
        for (String step : System.getProperty("launch.steps", "wait:2").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            if (step.startsWith("tap:")) {
                find(activity, arg).performClick();
            } else if (step.startsWith("touch:")) {
                click(findText(activity.getWindow().getDecorView(), arg), arg);
            } else if (step.startsWith("dialog:")) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertNotNull("no dialog shown", dialog);
                if (arg.contains("=")) {
                    ((EditText) first(dialog.getWindow().getDecorView(), EditText.class)).setText(arg.substring(arg.indexOf('=') + 1));
                    arg = arg.substring(0, arg.indexOf('='));
                }
                CharSequence[] items = items(dialog);
                int item = items == null ? -1 : Arrays.asList(items).indexOf(arg);
                if (item >= 0) shadowOf((AlertDialog) dialog).clickOnItem(item);
                else click(findText(dialog.getWindow().getDecorView(), arg), arg);
            } else if (step.startsWith("item:")) {
                View v = find(activity, arg.substring(0, arg.indexOf('=')));
                int n = Integer.parseInt(arg.substring(arg.indexOf('=') + 1));
                if (v instanceof AdapterView && ((AdapterView<?>) v).getOnItemClickListener() != null) {
                    AdapterView<?> list = (AdapterView<?>) v;
                    list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
                } else {
                    java.util.List<View> tappable = new java.util.ArrayList<>();
                    tappable(v, tappable);
                    tappable.get(n).performClick();
                }
            } else if (step.equals("download")) {
                TestSupport.download();
            } else if (step.startsWith("installed:")) {
                TestSupport.installed(arg);
            } else if (step.startsWith("foreground:")) {
                TestSupport.foreground(arg.substring(0, arg.indexOf('=')));
                long until = System.currentTimeMillis() + 1000L * Long.parseLong(arg.substring(arg.indexOf('=') + 1));
                while (System.currentTimeMillis() < until) activity = settle(activity);
            } else if (step.startsWith("pick:")) {
                TestSupport.pick(activity, Integer.parseInt(arg));
            } else if (step.startsWith("pull:")) {
                TestSupport.pull(find(activity, arg));
            } else if (step.startsWith("file:")) {
                File file = new File(arg).getAbsoluteFile();
                // A phone's package manager reads an APK's own icon; Robolectric's has none for an archive.
                PackageInfo apk = activity.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
                if (apk != null) shadowOf(activity.getPackageManager()).setApplicationIcon(apk.packageName,
                        new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
                Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
                shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            } else if (step.startsWith("type:")) {
                String text = arg.substring(arg.indexOf('=') + 1);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{sms:(\\d+)\\}").matcher(text);
                if (m.find()) text = m.replaceAll(server.smsCode(m.group(1)));
                ((TextView) find(activity, arg.substring(0, arg.indexOf('=')))).setText(text);
            } else if (step.equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (step.startsWith("wechat:")) {
                activity = open(WXEntryActivity.class, TestSupport.wechatAuthAnswer(BaseResp.ErrCode.ERR_OK, arg));
            } else if (step.startsWith("wait:")) {
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(arg)));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            activity = settle(activity);
            show(activity, step);
        }
    }

    private static View find(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        assertNotNull("no view with id " + name + " on " + activity.getClass().getSimpleName(), view);
        return view;
    }

    /** The list items of an AlertDialog, else null. */
    private static CharSequence[] items(Dialog dialog) {
        boolean list = dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null;
        return list ? shadowOf((AlertDialog) dialog).getItems() : null;
    }

    /** Clicks the view, or the nearest clickable one holding it. */
    private static void click(View view, String text) {
        assertNotNull("no shown text " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** The views under (and including) v that have a tap listener, in tree order. */
    private static void tappable(View v, java.util.List<View> out) {
        if (v.hasOnClickListeners()) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tappable(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static View first(View view, Class<?> cls) {
        if (cls.isInstance(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The started screens, current one on top, as the system's back stack keeps them. */
    private static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** Starts a screen on top of the current one, which stops (or leaves the stack if finishing). */
    private static Activity open(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> top = stack.peek();
        if (top != null && top.get().isFinishing()) stack.pop();
        else if (top != null) top.pause().stop();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        return stack.peek().get();
    }

    /** Lets the server's answers and posted work arrive, then follows any activity started, or goes back to the one below. */
    private static Activity settle(Activity activity) throws InterruptedException {
        for (int round = 0; round < 10; round++) {
            for (int i = 0; i < 30; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                if (!activity.isFinishing()) return activity;
                stack.pop();
                ActivityController<? extends Activity> below = stack.peek();
                if (below == null) break;
                try {
                    shadowOf(below.get()).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                    // started with startActivity: no result to deliver
                }
                activity = below.restart().resume().get();
                continue;
            }
            try {
                activity = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            } catch (ClassNotFoundException e) {
                System.out.println("   (not an app screen: " + next + ")");
                return activity;
            }
        }
        return activity;
    }

    private static void show(Activity activity, String label) {
        System.out.println("== " + label + " -> " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        dump(activity.getWindow().getDecorView(), "   ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog:");
            dump(dialog.getWindow().getDecorView(), "     ");
            CharSequence[] items = items(dialog);
            if (items != null) System.out.println("     items: " + Arrays.toString(items));
        }
        System.out.println("   latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() == View.GONE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // framework or generated id without a name
            }
        }
        if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
