/*
 * Robolectric tests that drive the publish tab, the release form and the release summary against a
 * stub server. Each test obtains that server through server(), which holds the tasks, categories
 * and per-path answers that the app reads and the test asserts on. Most tests also log in a user
 * through loggedIn and set or check that user's moneyTask balance. The private helpers act as the
 * user and as the phone: tap runs the main looper after each click, drag sends a synthetic finger
 * gesture, and the pick helpers answer the activity's picker intents with local files or a fixed
 * date.
 */
package com.obbevan.feizhuan;

import static com.obbevan.feizhuan.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obbevan.feizhuan.bean.MyTaskBean;
import com.obbevan.feizhuan.stubserver.StubServer;
import com.obbevan.feizhuan.ui.activity.MainActivity;
import com.obbevan.feizhuan.ui.activity.publish.ReleaseActivity;
import com.obbevan.feizhuan.ui.activity.publish.ReleaseSuccessActivity;
import com.obbevan.feizhuan.ui.activity.task.TaskDetailActivity;
import com.obbevan.feizhuan.ui.activity.user.MyTaskListActivity;
import com.obbevan.feizhuan.ui.activity.user.RechargeActivity;
import com.obbevan.feizhuan.ui.dialog.ReleaseFailDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The publish tab, choosing a task type, publishing, the summary, refusal for funds. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    @Test
    public void publishTabShowsPlaceholderThenPagesAndOpensDetail() throws Exception {
        StubServer server = server();
        StubServer.User user = loggedIn("13600000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rl_publish));
        // With no tasks for this user, the publish list shows its nullData placeholder and the
        // latest toast carries the message checked below.
        waitFor(() -> main.findViewById(R.id.nullData) != null && main.findViewById(R.id.nullData).getVisibility() == View.VISIBLE);
        assertEquals("没有数据界面并设置界面....", ShadowToast.getTextOfLatestToast());

        int newest;
        // The tasks are added under the server's lock, so the app's request threads never see the
        // list mid-change. Ids continue from the list size, and newest keeps the id of the
        // eleventh task.
        synchronized (server) {
            for (int i = 1; i <= 11; i++) {
                StubServer.Task t = new StubServer.Task();
                t.id = server.tasks.size() + 1;
                t.userId = user.uid;
                t.name = "列表任务" + i;
                t.number = 5;
                server.tasks.add(t);
            }
            newest = server.tasks.size();
        }
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh);
        ListView list = main.findViewById(R.id.myListView);
        // Ten rows are expected from eleven tasks, so the first page stops at ten and "列表任务11"
        // heads it, newest first.
        drag(swipe, 50, 600); // pull down: refresh
        pull(swipe);
        waitFor(() -> rows(list) == 10);
        assertEquals(View.GONE, main.findViewById(R.id.nullData).getVisibility());
        assertEquals("列表任务11", ((TextView) list.getChildAt(0).findViewById(R.id.taskName)).getText().toString());
        list.setSelection(9);
        idleFor(100);
        String path = "/task/getAddTimeTaskList.wckj";
        // own keeps the path's current answer so it can be routed back after this deliberate
        // failure.
        StubServer.Route own = server.route(path, r -> "broken"); // an answer the app cannot read
        // A drag from y=400 up to y=50 at the list's end asks for the next page. Here that page
        // fails, so only the footer has to go; the row count is not checked until the answer is
        // restored.
        drag(swipe, 400, 50); // the next page fails: the indicator goes, that page is asked again
        waitFor(() -> list.getFooterViewsCount() == 0);
        server.route(path, own);
        drag(swipe, 400, 50); // pull up at the end: next page
        waitFor(() -> rows(list) == 11 && list.getFooterViewsCount() == 0);
        idleFor(100);
        // After the eleventh row is appended, a first visible position above zero shows the list
        // was not reset to the top.
        assertTrue(list.getFirstVisiblePosition() > 0); // the list stays where it was scrolled
        list.setSelection(10);
        idleFor(100);
        // At row 10 nothing is left beyond the eleven tasks, so the pull-up ends in the
        // no-more-data toast.
        drag(swipe, 400, 50);
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        list.performItemClick(list.getChildAt(0), 0, 0);
        // Row 0 is the newest task, so the detail intent carries that id as a string.
        Intent detail = nextStarted(main);
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("" + newest, detail.getStringExtra("taskId"));

        list.setSelection(0);
        idleFor(100);
        server.route(path, r -> {
            throw new StubServer.Refusal(40000, "参数错误");
        });
        // The refresh is started with a Refusal answer, and the spinner must be running before
        // pull so the later wait proves that a failure stops it.
        drag(swipe, 50, 600);
        assertTrue(swipe.isRefreshing());
        pull(swipe);
        waitFor(() -> !swipe.isRefreshing()); // a failed refresh stops the spinner
        server.route(path, own);
        loggedIn("13600000005"); // a publisher without tasks: the refresh answers an empty first page
        drag(swipe, 50, 600);
        pull(swipe);
        waitFor(() -> !swipe.isRefreshing());
        // After the other user's empty refresh, no rows remain apart from footers, and the
        // placeholder shows again.
        assertEquals(0, rows(list));
        assertEquals(View.VISIBLE, main.findViewById(R.id.nullData).getVisibility());
    }

    @Test
    public void publishesDownloadTaskThenSummaryAndMyTasks() throws Exception {
        StubServer server = server();
        // The balance is set high enough to cover the release below.
        publicFoldersInExternalStorage();
        StubServer.User user = loggedIn("13600000002");
        user.moneyTask = 100000;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rl_publish));
        idleFor(100);
        tap(main.findViewById(R.id.fabu));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        // Each menu item maps by position to a server category, and item 0's content string
        // travels to ReleaseActivity as the "content" extra.
        assertEquals(Arrays.asList("下载注册", "关注公众号", "网页注册", "其他任务"), Arrays.asList(shadowOf(types).getItems()));
        shadowOf(types).clickOnItem(0);
        Intent intent = nextStarted(main);
        assertEquals(server.categories.get(0).get("content"), intent.getStringExtra("content"));
        ReleaseActivity ra = start(ReleaseActivity.class, intent);
        assertEquals(View.GONE, ra.findViewById(R.id.ll_wechat_no).getVisibility());

        GridView labels = ra.findViewById(R.id.gv_label);
        waitFor(() -> labels.getCount() == 4);
        // Grid positions 0 and 2 are picked, and the server later records labels 1 and 3, one
        // above each position.
        labels.performItemClick(labels.getChildAt(0), 0, 0);
        labels.performItemClick(labels.getChildAt(2), 2, 2);
        assertEquals(2, ((LinearLayout) ra.findViewById(R.id.ll_label)).getChildCount());
        type(ra, R.id.et_task_name, "试玩新游戏");
        type(ra, R.id.et_description, "下载后注册并试玩");
        tap(ra.findViewById(R.id.cb_regedit));
        tap(ra.findViewById(R.id.cb_play));
        ((Spinner) ra.findViewById(R.id.spinner_time)).setSelection(4);
        type(ra, R.id.et_price, "2");
        type(ra, R.id.et_number, "10");
        // tiny.apk comes from the test resources, and its package name must appear in
        // tv_package_name.
        pickApk(ra, new File(getClass().getResource("/tiny.apk").toURI()));
        assertEquals("com.example.tiny", ((TextView) ra.findViewById(R.id.tv_package_name)).getText().toString());
        pickDate(ra);
        pickFromAlbum(ra, R.id.riv_1);

        tap(ra.findViewById(R.id.riv_2));
        // Item 1 of the image dialog takes the camera path, which first requests permissions that
        // include CAMERA.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.PermissionsRequest ask = shadowOf(ra).getLastRequestedPermission();
        assertTrue(Arrays.asList(ask.requestedPermissions).contains(Manifest.permission.CAMERA));
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // A resolvable activity is registered for ACTION_IMAGE_CAPTURE so the capture intent can
        // be started once the permission is granted.
        shadowOf(ra.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(ra.getApplication()).grantPermissions(ask.requestedPermissions);
        // A zero-filled result array means every permission is PERMISSION_GRANTED, whose value is
        // 0.
        ra.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        ShadowActivity.IntentForResult shot = shadowOf(ra).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The app names its own output Uri in EXTRA_OUTPUT, and the test writes a 40×30 PNG there
        // before returning RESULT_OK with no data.
        try (OutputStream out = ra.getContentResolver().openOutputStream(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        shadowOf(ra).receiveResult(shot.intent, Activity.RESULT_OK, null);

        tap(ra.findViewById(R.id.cb_user_protocol));
        // Earlier picker intents are cleared so the next started activity can only be the one the
        // release starts.
        shadowOf(ra).clearNextStartedActivities();
        tap(ra.findViewById(R.id.btn_release));
        waitFor(() -> shadowOf(ra).peekNextStartedActivity() != null);
        StubServer.Task task = server.tasks.get(server.tasks.size() - 1);
        // The labels are sent in separate requests, so the test waits until both the four steps
        // and the two labels have arrived.
        waitFor(() -> task.steps.size() == 4 && task.labels.size() == 2);
        assertEquals(user.uid, task.userId);
        assertEquals("试玩新游戏", task.name);
        // A price of 2 times 10 gives a commission of 20.00, which is 2000 in the server's units.
        // The 200 stored in money is the unit price of 2 in those units.
        assertEquals(200, task.money);
        assertEquals(10, task.number);
        assertEquals("com.example.tiny", task.packageName);
        assertTrue(task.urlApk.startsWith(server.url() + "/files/"));
        assertTrue(task.icon.startsWith(server.url() + "/files/"));
        assertNotEquals("", task.img1);
        assertNotEquals("", task.img2);
        assertEquals(new java.util.HashSet<>(Arrays.asList(1, 3)), new java.util.HashSet<>(task.labels)); // sent concurrently
        assertEquals("下载", task.steps.get(0).title);
        assertEquals("截图", task.steps.get(3).title);
        assertEquals(300, task.steps.get(2).elapsedTime);
        // The balance drops by the 2000 commission plus a 1% fee of 20. That is 20.00 + 0.20 =
        // 20.20, the total shown on the summary.
        assertEquals(100000 - 2000 - 20, user.moneyTask);

        ReleaseSuccessActivity done = start(ReleaseSuccessActivity.class, nextStarted(ra));
        assertEquals("试玩新游戏", text(done, R.id.tv_name));
        assertEquals("任务消耗资金：￥20.20", text(done, R.id.tv_consume));
        assertEquals("服务费：￥20.00x 1%=0.20", text(done, R.id.tv_service_fee));
        tap(done.findViewById(R.id.ll_mytask));
        Intent mine = nextStarted(done);
        // The "my tasks" link opens MyTaskListActivity with type 0, and the new task is expected
        // as the first adapter item.
        assertEquals(0, mine.getIntExtra("type", -1));
        ListView rows = start(MyTaskListActivity.class, mine).findViewById(R.id.myListView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        assertEquals("试玩新游戏", ((MyTaskBean.TaskBean) rows.getAdapter().getItem(0)).getName());

        Intent summary = new Intent(app(), ReleaseSuccessActivity.class).putExtra("name", "小额任务").putExtra("number", "3");
        // A copy of summary is used here so the 0.1 price stays off the original. The total is 0.1
        // × 3 = 0.30, the same as the commission line.
        ReleaseSuccessActivity small = start(ReleaseSuccessActivity.class, new Intent(summary).putExtra("price", "0.1"));
        assertEquals("任务消耗资金：￥0.30", text(small, R.id.tv_consume));
        assertEquals("佣金：￥0.1x3=0.30", text(small, R.id.tv_yongjin));
        // This putExtra changes summary itself, and with an empty price the consume line stays
        // empty.
        assertEquals("", text(start(ReleaseSuccessActivity.class, summary.putExtra("price", "")), R.id.tv_consume));
    }

    @Test
    public void releaseChecksItsFieldsInOrder() throws Exception {
        server();
        // Without a "content" extra, ReleaseActivity shows the parameter-error toast and finishes
        // at once.
        ReleaseActivity none = start(ReleaseActivity.class, new Intent(app(), ReleaseActivity.class));
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        // From here each tapRelease returns the toast for the first field that still fails.
        // Filling fields one by one fixes the order in which the form checks them.
        ReleaseActivity ra = release(0);
        assertEquals("请填写任务名", tapRelease(ra));
        type(ra, R.id.et_task_name, "任务");
        assertEquals("请填写描述信息", tapRelease(ra));
        type(ra, R.id.et_description, "描述");
        assertEquals("请选择注册或者打开试玩", tapRelease(ra));
        tap(ra.findViewById(R.id.cb_regedit));
        assertEquals("请输入单价", tapRelease(ra));
        type(ra, R.id.et_price, "0.005");
        // 0.005 is below the 0.01 minimum, so it gets its own message rather than the empty-price
        // one.
        assertEquals("单价不能低于0.01元", tapRelease(ra));
        type(ra, R.id.et_price, "1");
        assertEquals("请输入数量", tapRelease(ra));
        type(ra, R.id.et_number, "0");
        assertEquals("数量必须大于0", tapRelease(ra));
        type(ra, R.id.et_number, "3");
        assertEquals("请选择安装包", tapRelease(ra));
        File text = new File(app().getCacheDir(), "notes.txt");
        java.nio.file.Files.write(text.toPath(), "not a package".getBytes());
        // A text file is rejected when picked, so the install package is still counted as missing.
        pickApk(ra, text);
        assertEquals("您选择的文件不是apk安装包请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals("请选择安装包", tapRelease(ra));
        // A document Uri from a content provider yields no file path, and it is rejected with the
        // same not-an-APK toast.
        tap(ra.findViewById(R.id.iv_apk)); // a picked document whose path the phone does not give
        shadowOf(ra).receiveResult(shadowOf(ra).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.documents/document/7")));
        assertEquals("您选择的文件不是apk安装包请重新选择", ShadowToast.getTextOfLatestToast());
        pickApk(ra, new File(getClass().getResource("/tiny.apk").toURI()));
        assertEquals("请选择任务有效期", tapRelease(ra));
        pickDate(ra);
        // Item 0 is the album, and a content Uri with no file path leaves riv_1 empty, so the
        // image check still fails.
        tap(ra.findViewById(R.id.riv_1)); // an image whose path the phone does not give is not taken
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ra).receiveResult(shadowOf(ra).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.photos/image/7")));
        assertEquals("请选择图片", tapRelease(ra));
        // Filling riv_2 alone passes the image check, so one image is enough.
        pickFromAlbum(ra, R.id.riv_2);
        assertEquals("请同意用户协议", tapRelease(ra));
    }

    @Test
    public void shortBalanceShowsCommissionAndOpensRecharge() throws Exception {
        StubServer server = server();
        StubServer.User user = loggedIn("13600000004");
        user.moneyTask = 1000;
        int tasks = server.tasks.size();
        // Category 3 has no APK field, so this form needs no package, only a related note.
        ReleaseActivity ra = release(3);
        type(ra, R.id.et_task_name, "填写问卷");
        type(ra, R.id.et_description, "按要求填写问卷");
        type(ra, R.id.et_price, "2");
        type(ra, R.id.et_number, "10");
        type(ra, R.id.et_related, "问卷链接见备注");
        pickDate(ra);
        pickFromAlbum(ra, R.id.riv_1);
        tap(ra.findViewById(R.id.cb_user_protocol));
        shadowOf(ra).clearNextStartedActivities();
        // Commission 2 × 10 = 20.00 is over the 1000 balance, which is 10.00 in the same units.
        // The refusal dialog shows 20, and neither the balance nor the task list changes.
        tap(ra.findViewById(R.id.btn_release));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReleaseFailDialog);
        ReleaseFailDialog fail = (ReleaseFailDialog) ShadowDialog.getLatestDialog();
        assertEquals("佣金：20元", ((TextView) fail.findViewById(R.id.lastMoney)).getText().toString());
        assertEquals(1000, user.moneyTask);
        assertEquals(tasks, server.tasks.size());
        tap(fail.findViewById(R.id.chongZhiTv));
        assertTrue(!fail.isShowing());
        assertEquals(RechargeActivity.class.getName(), nextStarted(ra).getComponent().getClassName());

        // Content "name,number" shows only those fields, so no price is typed and no total can be
        // computed before sending.
        ReleaseActivity free = start(ReleaseActivity.class, new Intent(app(), ReleaseActivity.class).putExtra("content", "name,number"));
        type(free, R.id.et_task_name, "固定单价任务");
        type(free, R.id.et_number, "10");
        pickDate(free);
        tap(free.findViewById(R.id.cb_user_protocol));
        // The server refuses every addTask with code 30009, so the only result checked is the
        // balance toast and the closed dialog. The finally block routes the earlier answer back.
        StubServer.Route own = server.route("/task/addTask.wckj", r -> {
            throw new StubServer.Refusal(30009, "账户余额不足，请先充值");
        });
        try {
            tap(free.findViewById(R.id.btn_release)); // no price to send, none to total
            waitFor(() -> "账户余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.route("/task/addTask.wckj", own);
        }
    }

    private static ReleaseActivity release(int type) {
        // The type index selects a server category by position, and that category's content string
        // configures which fields the form shows.
        return start(ReleaseActivity.class, new Intent(app(), ReleaseActivity.class).putExtra("content", (String) server().categories.get(type).get("content")));
    }

    private static String tapRelease(ReleaseActivity ra) {
        tap(ra.findViewById(R.id.btn_release));
        // The returned text may be a toast left over from an earlier step if this tap shows none.
        return ShadowToast.getTextOfLatestToast();
    }

    /** A tap, then the main looper runs what it posted (ButterKnife's re-enabling, dialog button messages). */
    private static void tap(View v) {
        v.performClick();
        // Without idling, posted work would not run before the next assertion.
        shadowOf(getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The file manager answers with the file; for an APK the phone's package manager reads its (adaptive) icon. */
    private static void pickApk(ReleaseActivity ra, File file) {
        // The icon is registered for com.example.tiny before the pick, so reading the picked APK's
        // icon finds an adaptive one.
        shadowOf(ra.getPackageManager()).setApplicationIcon("com.example.tiny", new AdaptiveIconDrawable(new ColorDrawable(Color.WHITE),
                new BitmapDrawable(ra.getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888))));
        tap(ra.findViewById(R.id.iv_apk));
        ShadowActivity.IntentForResult pick = shadowOf(ra).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(ra).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static void pickDate(ReleaseActivity ra) {
        tap(ra.findViewById(R.id.tv_validate_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, so the field must begin "2030-01-31 " followed by further text.
        picker.updateDate(2030, 0, 31);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(text(ra, R.id.tv_validate_date).startsWith("2030-01-31 "));
    }

    private static void pickFromAlbum(ReleaseActivity ra, int slot) throws Exception {
        // Naming the file after the slot's view id keeps the two slots from overwriting each
        // other's image.
        File png = new File(app().getCacheDir(), "album" + slot + ".png");
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        tap(ra.findViewById(slot));
        // Item 0 of the image dialog is the album, which starts ACTION_PICK.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(ra).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(ra).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    private static int rows(ListView list) {
        // Footers such as the load-more indicator are excluded from the count, and a list with no
        // adapter yet counts as 0.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getFooterViewsCount();
    }

    /** A finger drag over the view from y0 to y1. */
    private static void drag(View v, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        // All events share the same down time t, so the view sees a single gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart cover the distance in equal steps. For 50 to 600, each step is
            // 55 px.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y1, 0));
        // The idle lets the refresh or load-more triggered by the gesture get under way before the
        // caller checks.
        idleFor(1000);
    }
}
