package com.obbevan.feizhuan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obbevan.feizhuan.stubserver.StubServer;
import com.sydanex.zhuandui.wxapi.WXEntryActivity;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app the way a phone's launcher would, against the replacement server (stubs/server), then performs
 * the steps of -Dlaunch.steps, separated by ';': "tap:ID", "type:ID=TEXT" (a "{sms:PHONE}" in TEXT becomes the
 * last SMS code the server sent to PHONE), "touch:TEXT" (taps the shown text TEXT: the nearest clickable view
 * holding it gets the click, as for a list row without an id), "item:ID=N" (row N of list ID, or the N-th tappable
 * view inside ID), "back", "wait:SECONDS", "wechat:CODE" (the WeChat app answers an auth request with CODE:
 * WXEntryActivity receives it). After each step it prints the current activity, its view tree with texts, and the
 * latest toast. Not a *Test class: run it with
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
                View view = findText(activity.getWindow().getDecorView(), arg);
                assertNotNull("no shown text " + arg, view);
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                view.performClick();
            } else if (step.startsWith("type:")) {
                String text = arg.substring(arg.indexOf('=') + 1);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{sms:(\\d+)\\}").matcher(text);
                if (m.find()) text = m.replaceAll(server.smsCode(m.group(1)));
                ((TextView) find(activity, arg.substring(0, arg.indexOf('=')))).setText(text);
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
            } else if (step.equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (step.startsWith("wechat:")) {
                activity = open(WXEntryActivity.class, TestSupport.wechatAuthAnswer(0, arg));
            } else if (step.startsWith("wait:")) {
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(arg)));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            activity = settle(activity);
            show(activity, step);
        }
    }

    /** The views under (and including) v that have a tap listener, in tree order. */
    private static void tappable(View v, java.util.List<View> out) {
        if (v.hasOnClickListeners()) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tappable(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static View find(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        assertNotNull("no view with id " + name + " on " + activity.getClass().getSimpleName(), view);
        return view;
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
