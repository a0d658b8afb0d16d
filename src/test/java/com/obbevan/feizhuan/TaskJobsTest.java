/*
 * Robolectric tests that drive the task screens against the stub server from server() and check
 * what each screen shows and which activity, toast or dialog it produces. Helpers seed the server
 * with tasks and read its task, label and stats lists, each under the server's lock. Each test
 * then starts an activity, waits for the network-filled views, and acts on them with taps and
 * synthetic drags. Routes replaced by refuse() are put back with server.route(path, previous)
 * before later loads that need real answers. Holding the server lock around a step keeps the reply
 * pending until the step is done.
 */
package com.obbevan.feizhuan;

import static com.obbevan.feizhuan.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.stubserver.StubServer;
import com.obbevan.feizhuan.ui.activity.MainActivity;
import com.obbevan.feizhuan.ui.activity.WebActivity;
import com.obbevan.feizhuan.ui.activity.task.DuobaoActivity;
import com.obbevan.feizhuan.ui.activity.task.InviteActivity;
import com.obbevan.feizhuan.ui.activity.task.MoreTaskActivity;
import com.obbevan.feizhuan.ui.activity.task.PictureActivity;
import com.obbevan.feizhuan.ui.activity.task.SignActivity;
import com.obbevan.feizhuan.ui.activity.task.TaskDetailActivity;
import com.obbevan.feizhuan.ui.activity.task.TimeTaskActivity;
import com.obbevan.feizhuan.ui.view.ScaleImageView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

/** The home tab, category and time task lists, task detail, pictures, claim, web page. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {
    /**
     * Shared by every helper and test. Its lists are only read or changed while holding its lock,
     * and tests also hold that lock to act while a request is still unanswered.
     */
    private final StubServer server = server();

    /** The publisher of this class's tasks. */
    private StubServer.User publisher() {
        // Lookup and add run under one lock, so repeated calls across tests reuse a single
        // publisher account instead of adding a second with the same mobile.
        synchronized (server) {
            StubServer.User pub = server.userByMobile("13400000000");
            return pub != null ? pub : server.addUser("13400000000", "123456");
        }
    }

    /** Online tasks newest first, as the lists give them; within > 0 keeps those ending within that many ms. */
    private List<StubServer.Task> online(long within) {
        List<StubServer.Task> l = new ArrayList<>();
        long now = System.currentTimeMillis();
        synchronized (server) {
            // Walks the list backwards, so the most recently added task comes first, matching the
            // screens' newest-first order.
            for (int i = server.tasks.size() - 1; i >= 0; i--) {
                StubServer.Task t = server.tasks.get(i);
                // Keeps a task only if its state is 1, it has not ended, and (when within > 0) it
                // ends inside the window. With within = 18h, a task ending in 20h is left out, as
                // are the 30-day tasks from addTask.
                if (t.state == 1 && t.endTime > now && (within == 0 || t.endTime <= now + within)) l.add(t);
            }
        }
        return l;
    }

    /** An online task of this class's publisher, with `steps` steps of types 1..4 and both images. */
    private StubServer.Task addTask(int typeId, String name, int steps) {
        StubServer.User pub = publisher();
        synchronized (server) {
            StubServer.Task t = new StubServer.Task();
            // The id is one above the current count; with 12 tasks the new one gets 13.
            t.id = server.tasks.size() + 1;
            t.userId = pub.uid;
            t.typeId = typeId;
            t.name = name;
            // These values produce the detail texts checked later: 300 shows as ￥3.0 (money /
            // 100.0), and 20 minus 5 finished gives 剩余数量：15份.
            t.money = 300;
            t.number = 20;
            t.numberFinish = 5;
            t.addTime = System.currentTimeMillis();
            // Ends 30 days after it is added, so it stays out of the 18-hour time-task window
            // unless a test moves endTime closer.
            t.endTime = t.addTime + 30 * 86400000L;
            t.size = "1.5";
            t.note = "每个账号限做一次";
            t.urlApk = server.url() + "/files/x.apk";
            // Reuses two banner image URLs the server already serves, so the picture screen has
            // real images to load.
            t.img1 = server.banners.get(1).get("img").toString();
            t.img2 = server.banners.get(0).get("img").toString();
            // Labels 1 and 2 are the ones the detail test expects as 高佣金 and 简单.
            t.labels.add(1);
            t.labels.add(2);
            for (int i = 0; i < steps; i++) {
                StubServer.Step st = new StubServer.Step();
                // Step ids combine the task id and index: task 13, step 2 gives 800132. Ids stay
                // distinct across tasks while a task has fewer than 10 steps.
                st.id = 800000 + t.id * 10 + i;
                // Types cycle 1,2,3,4,1…, so four steps cover each type once. Each pays 75, which
                // shows as ￥0.75.
                st.type = i % 4 + 1;
                st.title = "步骤" + (i + 1);
                st.money = 75;
                t.steps.add(st);
            }
            server.tasks.add(t);
            return t;
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Each label shows its own colour, the task's labelColor from the server. */
    private void assertLabelColours(ViewGroup labels, StubServer.Task t) {
        List<Integer> colours = new ArrayList<>();
        synchronized (server) {
            // Colours are collected in the server's label order, not the task's, so child i of the
            // view is compared with the i-th matching server label. A view with more children than
            // matching labels makes colours.get throw.
            for (Map<String, Object> lb : server.labels) if (t.labels.contains(lb.get("id"))) colours.add(Color.parseColor("" + lb.get("labelColor")));
        }
        for (int i = 0; i < labels.getChildCount(); i++) {
            // Reads the fill colour of each label's GradientDrawable background, which is what the
            // screens tint per label.
            assertEquals((int) colours.get(i), ((GradientDrawable) labels.getChildAt(i).getBackground()).getColor().getDefaultColor());
        }
    }

    /** Refuses every request to path, noting the page asked for, until the returned route is put back. */
    private StubServer.Route refuse(String path, List<String> asked) {
        // Each refused request records its page parameter before throwing a 40000 refusal, so
        // asked gets one entry per request. route returns the handler it replaced, which the
        // caller passes back to restore it.
        return server.route(path, r -> {
            asked.add(r.s("page"));
            throw new StubServer.Refusal(40000, "系统繁忙");
        });
    }

    /** A tap on a ButterKnife-bound view; the idle lets its debounce clear for the next tap. */
    private static void tap(View v) {
        v.performClick();
        idleFor(10);
    }

    private static Intent started(Activity a, Class<?> cls) {
        // Consumes the next started intent, fails unless it targets cls, and returns it so its
        // extras can be checked.
        Intent next = nextStarted(a);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void drag(View v, float fromY, float toY) {
        // A finger gesture: down, five moves 10 ms apart each covering a fifth of the distance,
        // then up at 60 ms. From 20 to 620 the moves land at 140, 260, 380, 500 and 620. The final
        // idle lets the resulting loads and animations run.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, toY, 0));
        idleFor(1000);
    }

    /** Pull to refresh (list at its top) and load more (list at its end), as a finger does. */
    private static void refresh(ListView list) {
        // The swipe layout only starts a refresh when the list is at its top, so scroll there
        // first, then pull the parent down 600 px.
        list.setSelection(0);
        idleFor(100);
        drag((View) list.getParent(), 20, 620);
        // Robolectric steps the spinner's animation without the end call a device's draw makes; make it.
        ViewGroup swipe = (ViewGroup) list.getParent();
        try {
            // Calls the protected View.onAnimationEnd on every child except the list (the
            // spinner). Without that call the refresh would not go on under Robolectric.
            // Reflection failures become AssertionErrors so the test fails at this point.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < swipe.getChildCount(); i++) if (swipe.getChildAt(i) != list) end.invoke(swipe.getChildAt(i));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void loadMore(ListView list) {
        // Scroll to the last row, then drag upward on the swipe layout so the list sees a scroll
        // past its end and asks for the next page.
        list.setSelection(list.getCount() - 1);
        idleFor(100);
        drag((View) list.getParent(), 300, 60);
    }

    /** Usage access as the settings screen grants it: the app op is allowed and usage stats come back. */
    private static void grantUsageAccess() {
        Context c = app();
        // Marks the usage-stats app op as allowed for this app's uid and package, and then adds
        // one monthly usage record covering the last hour. With both in place the detail screen
        // stops asking for usage access.
        shadowOf((AppOpsManager) c.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), c.getPackageName(), AppOpsManager.MODE_ALLOWED);
        long now = System.currentTimeMillis();
        shadowOf((UsageStatsManager) c.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_MONTHLY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(c.getPackageName())
                        .setFirstTimeStamp(now - 3600000).setLastTimeStamp(now).setLastTimeUsed(now).build());
    }

    private TaskDetailActivity detail(String taskId) {
        TaskDetailActivity a = start(TaskDetailActivity.class, new Intent(app(), TaskDetailActivity.class).putExtra("taskId", taskId));
        // The steps layout gets children only after the task detail has come back from the server,
        // so this returns a fully loaded screen.
        waitFor(() -> ((LinearLayout) a.findViewById(R.id.ll_steps)).getChildCount() > 0);
        return a;
    }

    private MainActivity home(String mobile) {
        loggedIn(mobile);
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        // Idles 50 ms on each check until all four home sections are filled: task rows, one
        // cross-grid cell per server category, time tasks and the banner.
        waitFor(() -> {
            idleFor(50);
            return ((ViewGroup) main.findViewById(R.id.ll_task)).getChildCount() > 0
                    && ((GridView) main.findViewById(R.id.gv_cross)).getChildCount() == server.categories.size()
                    && ((GridView) main.findViewById(R.id.gv_time)).getChildCount() > 0
                    && ((ViewGroup) main.findViewById(R.id.bv_banner)).getChildCount() > 0;
        });
        return main;
    }

    @Test
    public void homeFeedOpensBannerCategoryTimeTaskAndTaskRows() {
        MainActivity main = home("13400000001");
        assertEquals("首页", text(main, R.id.tv_title));
        // Reads the expected lists after home() has loaded, with the same 18-hour window the
        // time-task section uses.
        List<StubServer.Task> time = online(18 * 3600000L), all = online(0);
        GridView gvTime = main.findViewById(R.id.gv_time);
        // The home grid shows at most four time tasks, so with 6 in the window it holds 4.
        assertEquals(Math.min(4, time.size()), gvTime.getCount());
        gvTime.getChildAt(0).findViewById(R.id.iv).performClick();
        assertEquals("" + time.get(0).id, started(main, TaskDetailActivity.class).getStringExtra("taskId"));

        LinearLayout rows = main.findViewById(R.id.ll_task);
        assertEquals(Math.min(10, all.size()), rows.getChildCount());
        assertEquals(all.get(0).name, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // The row shows money / 100.0 after ￥, for example 300 as ￥3.0.
        assertEquals("￥" + all.get(0).money / 100.0, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        for (int i = 0; i < rows.getChildCount(); i++) assertLabelColours(rows.getChildAt(i).findViewById(R.id.ll_title), all.get(i));
        rows.getChildAt(0).performClick();
        assertEquals("" + all.get(0).id, started(main, TaskDetailActivity.class).getStringExtra("taskId"));

        ((GridView) main.findViewById(R.id.gv_cross)).getChildAt(1).findViewById(R.id.iv).performClick();
        Intent more = started(main, MoreTaskActivity.class);
        assertEquals("2", more.getStringExtra("typeId"));
        assertEquals(server.categories.get(1).get("typeTitle"), more.getStringExtra("title"));

        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.bv_banner)).getChildAt(0);
        // The pager's adapter holds two more pages than there are banners.
        assertEquals(server.banners.size() + 2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        String url = started(main, WebActivity.class).getStringExtra("url");
        String bannerId = null;
        // The started WebActivity only carries the URL, so the banner is found again by matching
        // URLs.
        for (Map<String, Object> b : server.banners) if (b.get("url").equals(url)) bannerId = "" + b.get("id");
        assertNotNull(bannerId);
        String uid = UserPrefs.getUid(app()), id = bannerId;
        // The banner click is reported as stat type 1 with an empty task id, and it may reach the
        // server after the activity has started.
        waitFor(() -> stat("1", uid, "", id));
    }

    private boolean stat(String type, String uid, String taskId, String bannerId) {
        synchronized (server) {
            for (Map<String, String> m : server.stats) {
                // All four fields must match exactly. Callers pass an empty string for the id that
                // does not apply (task id for banners, banner id for tasks).
                if (m.get("statype").equals(type) && m.get("uid").equals(uid) && m.get("taskid").equals(taskId) && m.get("bannerid").equals(bannerId)) return true;
            }
            return false;
        }
    }

    @Test
    public void signDuobaoInviteAndTimeTaskPagesOpenFromHomeAndGoBack() {
        MainActivity main = home("13400000002");
        // Each row pairs the home view to tap, the page it must open, and that page's title.
        Object[][] entries = {{R.id.tv_sign, SignActivity.class, "签到"}, {R.id.tv_duobao, DuobaoActivity.class, "一元夺宝"},
                {R.id.tv_invite, InviteActivity.class, "邀请好友"}, {R.id.tv_time_more, TimeTaskActivity.class, "限量任务"}};
        for (Object[] e : entries) {
            main.findViewById((Integer) e[0]).performClick();
            @SuppressWarnings("unchecked")
            Activity page = start((Class<Activity>) e[1], started(main, (Class<?>) e[1]));
            assertEquals(e[2], text(page, R.id.centerTv));
            tap(page.findViewById(R.id.leftImg));
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void categoryListPagesUntilTheLastPageAndRefreshes() {
        loggedIn("13400000003");
        StubServer.Task last = null;
        // Twelve tasks in category 41 give a first page of 10 rows and a second page of 2. The
        // last one added is the newest, so it comes first.
        for (int i = 1; i <= 12; i++) last = addTask(41, "分类任务" + i, 1);
        MoreTaskActivity a = start(MoreTaskActivity.class, new Intent(app(), MoreTaskActivity.class).putExtra("typeId", "41").putExtra("title", "测试分类"));
        ListView list = a.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 10);
        assertEquals("测试分类", text(a, R.id.centerTv));
        assertLabelColours(list.getChildAt(0).findViewById(R.id.ll_title), last);
        // A refused load-more stops its spinner and the next one asks for the same page again.
        String path = "/task/getTypeIdTaskList.wckj";
        StubServer.Route real = refuse(path, new ArrayList<>());
        loadMore(list);
        // The footer is the load-more spinner; it disappears once the refused request has been
        // handled.
        waitFor(() -> list.getFooterViewsCount() == 0);
        server.route(path, real);
        loadMore(list);
        // Reaching 12 rows after the route is restored shows the next load-more asked for page 2
        // again rather than moving past it.
        waitFor(() -> list.getCount() == 12);
        loadMore(list);
        // A further load-more with all 12 rows shown only toasts that there is no more data.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, list.getCount());
        // The list is scrolled while a refused refresh is on its way; the spinner stops at the refusal.
        real = refuse(path, new ArrayList<>());
        // Holding the lock keeps the refused refresh unanswered while the list is dragged, so the
        // refusal arrives after the scroll.
        synchronized (server) {
            refresh(list);
            drag(list, 300, 60);
        }
        waitFor(() -> !((SwipeRefreshLayout) list.getParent()).isRefreshing());
        server.route(path, real);
        refresh(list);
        // A successful refresh goes back to the first page, so the list drops from 12 rows to 10.
        waitFor(() -> list.getCount() == 10);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("" + last.id, started(a, TaskDetailActivity.class).getStringExtra("taskId"));
    }

    @Test
    public void timeTasksListRefreshesLoadsMoreAndOpensTheDetail() {
        loggedIn("13400000004");
        List<StubServer.Task> time = online(18 * 3600000L);
        TimeTaskActivity a = start(TimeTaskActivity.class, new Intent(app(), TimeTaskActivity.class));
        ListView list = a.findViewById(R.id.listview);
        // The list pages by 10, so it shows at most 10 of the tasks ending within 18 hours.
        int n = Math.min(10, time.size());
        waitFor(() -> list.getCount() == n);
        assertEquals(time.get(0).name, ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("￥" + time.get(0).money / 100.0, ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        for (int i = 0; i < list.getChildCount(); i++) assertLabelColours(list.getChildAt(i).findViewById(R.id.ll_title), time.get(i));
        loadMore(list);
        waitFor(() -> list.getFooterViewsCount() == 0);
        // With everything already on the first page, load-more ends with no new rows.
        assertEquals(n, list.getCount());
        refresh(list);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(n, list.getCount());
        // Refused load-mores and refresh stop their spinners; a load-more after a refused one asks for the same page.
        List<String> asked = new ArrayList<>();
        StubServer.Route real = refuse("/task/getTimeTask.wckj", asked);
        loadMore(list);
        waitFor(() -> list.getFooterViewsCount() == 0);
        loadMore(list);
        waitFor(() -> list.getFooterViewsCount() == 0);
        refresh(list);
        waitFor(() -> !swipe.isRefreshing());
        server.route("/task/getTimeTask.wckj", real);
        synchronized (server) {
            // Two refused load-mores both asked for page 2 and the refused refresh asked for page
            // 1, so neither refusal moved the page counter.
            assertEquals(Arrays.asList("2", "2", "1"), asked);
        }
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("" + time.get(0).id, started(a, TaskDetailActivity.class).getStringExtra("taskId"));
        // The first row (a task without a package, its size hidden) is bound again to a new task with one.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_size).getVisibility());
        StubServer.Task apk = addTask(43, "限时下载任务", 1);
        synchronized (server) {
            // Ending in one hour puts the new task inside the 18-hour window, and being newest it
            // becomes the first row after a refresh.
            apk.endTime = System.currentTimeMillis() + 3600000;
        }
        refresh(list);
        waitFor(() -> apk.name.equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString()));
        // The same first row, bound again to a task with a package, must show its size again.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_size).getVisibility());
    }

    @Test
    public void taskDetailShowsTaskStepsAndButtonStatesAndAsksForUsageAccessOnce() {
        StubServer.User user = loggedIn("13400000005");
        // An empty taskId makes the detail screen close at once with a 参数错误 toast.
        TaskDetailActivity bad = start(TaskDetailActivity.class, new Intent(app(), TaskDetailActivity.class).putExtra("taskId", ""));
        assertTrue(bad.isFinishing());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());

        StubServer.Task t = addTask(1, "详情任务", 4);
        StubServer.UserTask ut = new StubServer.UserTask();
        synchronized (server) {
            ut.uid = user.uid;
            ut.taskId = t.id;
            ut.state = 1;
            // Step states map to labels in order: 2 is 已完成, 0 is 审核中, 1 is 上传截图, and a step with
            // no entry is 待完成.
            ut.steps.put(t.steps.get(0).id, 2);
            ut.steps.put(t.steps.get(1).id, 0);
            ut.steps.put(t.steps.get(2).id, 1);
            server.userTasks.add(ut);
        }
        TaskDetailActivity a = detail("" + t.id);
        // Usage access has not been granted yet, so the screen asks for it. The positive button
        // opens the usage access settings.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertEquals("做任务时必须打开权限，否则任务可能无法完成", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(10);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextStarted(a).getAction());

        assertEquals("详情任务", text(a, R.id.tv_name));
        assertEquals("剩余数量：15份", text(a, R.id.tv_number));
        assertEquals("佣金：￥3.0", text(a, R.id.tv_money));
        assertEquals("大小：1.5MB", text(a, R.id.tv_size));
        assertEquals("已有5人完成", text(a, R.id.tv_finished));
        assertEquals(t.urlApk, text(a, R.id.tv_url_apk));
        assertEquals(View.GONE, a.findViewById(R.id.ll_wechat_id).getVisibility());
        LinearLayout labels = a.findViewById(R.id.ll_label);
        assertEquals("高佣金", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals("简单", ((TextView) labels.getChildAt(1)).getText().toString());
        assertLabelColours(labels, t);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_img2).getVisibility());
        LinearLayout steps = a.findViewById(R.id.ll_steps);
        // Only three of the four steps are shown until ll_all_steps is tapped; that tap hides it
        // and shows the rest.
        assertEquals(3, steps.getChildCount());
        tap(a.findViewById(R.id.ll_all_steps));
        assertEquals(View.GONE, a.findViewById(R.id.ll_all_steps).getVisibility());
        String[] states = {"已完成", "审核中", "上传截图", "待完成"};
        for (int i = 0; i < 4; i++) {
            assertEquals(states[i], ((TextView) steps.getChildAt(i).findViewById(R.id.tv_state)).getText().toString());
            // Only the completed step shows its state icon; the others are invisible but still
            // take space.
            assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE, steps.getChildAt(i).findViewById(R.id.iv_state).getVisibility());
        }
        assertEquals("￥0.75", ((TextView) steps.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        Button button = a.findViewById(R.id.btn_state);
        // With user task state 1 the button reads 审核中, and tapping it only toasts the same text.
        assertEquals("审核中", button.getText().toString());
        button.performClick();
        assertEquals("审核中", ShadowToast.getTextOfLatestToast());
        // Opening the detail is reported as stat type 5 with the task id and an empty banner id.
        waitFor(() -> stat("5", "" + user.uid, "" + t.id, ""));

        grantUsageAccess();
        // Each row gives a user task state, the button text expected for it and the toast its tap
        // shows: 2 gives 已完成, 4 gives 任务过期.
        String[][] done = {{"2", "已完成", "任务已完成"}, {"4", "任务过期", "任务已过期"}};
        for (String[] d : done) {
            synchronized (server) {
                ut.state = Integer.parseInt(d[0]);
            }
            Button b = detail("" + t.id).findViewById(R.id.btn_state);
            // Once usage access is granted, no new dialog is made; the latest one is still the
            // dialog from the first visit.
            assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(d[1], b.getText().toString());
            b.performClick();
            assertEquals(d[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void taskImagesOpenFullScreen() {
        grantUsageAccess();
        loggedIn("13400000006");
        StubServer.Task t = addTask(1, "图片任务", 1);
        TaskDetailActivity early;
        // The lock holds back the detail reply, so the image tap happens before the task's images
        // are known.
        synchronized (server) {
            early = start(TaskDetailActivity.class, new Intent(app(), TaskDetailActivity.class).putExtra("taskId", "" + t.id));
            tap(early.findViewById(R.id.iv_img1));
        }
        // A tap before the details arrive opens nothing.
        assertNull(shadowOf(early).getNextStartedActivity());
        TaskDetailActivity a = detail("" + t.id);
        tap(a.findViewById(R.id.iv_img2));
        Intent pictures = started(a, PictureActivity.class);
        assertEquals(t.img1, pictures.getStringExtra("img1"));
        assertEquals(t.img2, pictures.getStringExtra("img2"));
        ViewPager pager = start(PictureActivity.class, pictures).findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        waitFor(() -> {
            idleFor(50);
            // Both pages must exist and each must hold a Glide bitmap drawable, or a transition
            // drawable while fading in.
            return pager.getChildCount() == 2 && loaded(pager.getChildAt(0)) && loaded(pager.getChildAt(1));
        });
    }

    private static boolean loaded(View page) {
        Drawable d = ((ScaleImageView) page).getDrawable();
        return d instanceof GlideBitmapDrawable || d instanceof TransitionDrawable;
    }

    @Test
    public void claimingATaskOpensItsFirstStepAndASecondClaimIsRefused() {
        grantUsageAccess();
        StubServer.User user = loggedIn("13400000007");
        StubServer.Task t = addTask(1, "领取任务", 4);
        // Two detail screens of the same task are loaded before either claims it, so the second
        // one still offers the claim.
        TaskDetailActivity first = detail("" + t.id), second = detail("" + t.id);
        Button claim = first.findViewById(R.id.btn_state), stale = second.findViewById(R.id.btn_state);
        assertEquals("领取任务", claim.getText().toString());
        claim.performClick();
        // A successful claim switches the button to 下载 once the server answers.
        waitFor(() -> "下载".equals(claim.getText().toString()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        stale.performClick();
        waitFor(() -> "领取失败".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            int n = 0;
            for (StubServer.UserTask ut : server.userTasks) if (ut.uid == user.uid && ut.taskId == t.id) n++;
            assertEquals(1, n);
            // The refused second claim adds no user task, and the first one stays in state 0.
            assertEquals(0, server.userTask(user.uid, t.id).state);
        }
    }

    @Test
    public void webPageKeepsHttpLinksFollowsTheTitleAndCloses() {
        // An empty url makes the web page close at once.
        assertTrue(start(WebActivity.class, new Intent(app(), WebActivity.class).putExtra("url", "")).isFinishing());
        String url = "" + server.banners.get(0).get("url"), link = "" + server.banners.get(1).get("url");
        WebActivity a = start(WebActivity.class, new Intent(app(), WebActivity.class).putExtra("url", url));
        WebView wv = a.findViewById(R.id.wv);
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        assertTrue(wv.getSettings().getJavaScriptEnabled());
        // An http link returns false and ends up as the WebView's last loaded URL.
        assertFalse(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, link));
        assertEquals(link, shadowOf(wv).getLastLoadedUrl());
        // A non-http scheme is handled by the client (true) and sent out as a browsable
        // ACTION_VIEW intent.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "weixin://dl/business"));
        Intent out = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertTrue(out.hasCategory(Intent.CATEGORY_BROWSABLE));
        ProgressBar pb = a.findViewById(R.id.pb);
        // The progress bar is visible while loading and hidden once progress reaches 100.
        shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 40);
        assertEquals(View.VISIBLE, pb.getVisibility());
        shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 100);
        assertEquals(View.GONE, pb.getVisibility());
        shadowOf(wv).getWebChromeClient().onReceivedTitle(wv, "活动页");
        assertEquals("活动页", text(a, R.id.title));
        tap(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
    }
}
