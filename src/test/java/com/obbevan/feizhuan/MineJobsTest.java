/*
 * Exercises the mine tab and the wallet screens through Robolectric against StubServer. Tests log
 * a user in, set figures directly on the server's user record, open MainActivity's mine tab, and
 * follow each tap by reading the started intent and starting it. Other clients' actions, such as
 * publishing or doing a task, go straight to the server over HTTP through api(). Dialogs are
 * answered through their views or shadows, and pickers and the camera through activity results.
 * Results are checked on screen and in the server's records, and tests that change server config
 * or static hooks restore them in finally blocks.
 */
package com.obbevan.feizhuan;

import static android.os.Looper.getMainLooper;
import static com.obbevan.feizhuan.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.service.DownLoadService;
import com.obbevan.feizhuan.stubserver.StubServer;
import com.obbevan.feizhuan.ui.activity.MainActivity;
import com.obbevan.feizhuan.ui.activity.task.TaskDetailActivity;
import com.obbevan.feizhuan.ui.activity.user.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab and the wallet, through the real screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Kept so a test can pause and resume the dashboard later to make it fetch the user again.
     */
    private ActivityController<MainActivity> mainCtl;

    /** MainActivity on its "我的" tab, once the dashboard has the user's info. */
    private MainActivity mine(StubServer.User u) {
        // setup() runs create through resume. The name is compared only after the server's answer
        // has filled it, so the returned screen already holds the user's figures.
        mainCtl = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
        MainActivity main = mainCtl.get();
        main.findViewById(R.id.rl_mine).performClick();
        waitFor(() -> text(main, R.id.name).equals(u.name));
        return main;
    }

    /** Taps the view and starts the screen it asked for. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        // Fails when the tap started a screen other than cls; the returned activity is built from
        // the very intent the tap produced.
        tap(from, id);
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    private static void tap(Activity a, int id) {
        // Idling before the click runs work still queued from earlier steps, and idling after it
        // runs what the click posted.
        shadowOf(getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Resets after a match so the next waitToast cannot be satisfied by the same toast again.
     */
    private static void waitToast(String s) {
        waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    private static ListView rows(Activity a, int n) {
        ListView lv = a.findViewById(R.id.myListView);
        // Waits for the exact count, so a list still showing an earlier or partial page does not
        // pass.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == n);
        return lv;
    }

    private static View row(ListView lv, int i) {
        // Builds the row from the adapter instead of the list's children, so rows that are off
        // screen or not yet laid out can still be checked.
        return lv.getAdapter().getView(i, null, lv);
    }

    /** Another client's call to the server (a publisher, a task doer), answered from its state. */
    private static String api(String path) throws IOException {
        try (InputStream in = new URL(server().url() + path).openStream()) {
            // The \A delimiter makes the whole body one token; an empty body would make next()
            // throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private static void publish(StubServer.User u, String name) throws IOException {
        // money=50 and number=10 make a task of 0.50 per unit for ten units, which the balance
        // history shows as 5.00 plus a 0.05 fee.
        api("/task/addTask.wckj?userId=" + u.uid + "&name=" + URLEncoder.encode(name, "UTF-8")
                + "&money=50&number=10&endTime=2030-01-01%2000:00:00");
    }

    /** u claims seeded task 3 (one screenshot step) and sends the screenshot; the operator passes it. */
    private static void doTask3(StubServer.User u) throws IOException {
        // Claim, submission with the single step's screenshot, then review: the same order a doer
        // goes through, and the review passes.
        api("/task/getUserTask.wckj?userId=" + u.uid + "&taskId=3");
        api("/task/addUserTask.wckj?userId=" + u.uid + "&taskId=3&img1=a.png&taskExplainId=" + server().task(3).steps.get(0).id);
        server().review(u.uid, 3, true, "");
    }

    @Test
    public void dashboardShowsTheFiguresAndEachRowOpensItsScreen() {
        StubServer.User u = loggedIn("13800000101");
        // Amounts are held in hundredths: 1234 shows as 12.34 and 5000 as 50.0.
        u.money = 1234;
        u.moneyTask = 5000;
        MainActivity main = mine(u);
        assertEquals("佣金：¥12.34", text(main, R.id.yongjin_txt));
        assertEquals("账户：¥50.0", text(main, R.id.zhanghu_txt));
        assertEquals("奖金：¥0.0", text(main, R.id.invite_money));
        assertEquals("0个", text(main, R.id.task_count));
        // ids and screens are parallel arrays. Entries 2 to 4 all open the task list and are told
        // apart by the "type" extra 0, 1 and 2.
        int[] ids = {R.id.get_money_ll, R.id.head_pic, R.id.ll_task_from_me, R.id.ll_uncomplete, R.id.ll_complete,
                R.id.ll_invitefriends, R.id.ll_my_lottery, R.id.ll_service, R.id.ll_withdraw_reccord, R.id.recharge_ll,
                R.id.setting_btn, R.id.yongjin_ll, R.id.zhanghu_ll};
        Class<?>[] screens = {WithdrawalsActivity.class, EditInfoActivity.class, MyTaskListActivity.class,
                MyTaskListActivity.class, MyTaskListActivity.class, InviteFriendsActivity.class, MyLotteryActivity.class,
                ServerCenterActivity.class, WithdrawReccordActivity.class, RechargeActivity.class, SettingActivity.class,
                CommisionActivity.class, UserCountActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(main, ids[i]);
            Intent next = nextStarted(main);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (i >= 2 && i <= 4) assertEquals(i - 2, next.getIntExtra("type", -1));
        }
        // These three rows start nothing and only answer with the same toast.
        for (int id : new int[]{R.id.ll_duobao, R.id.ll_help, R.id.ll_message}) {
            tap(main, id);
            waitToast("暂未开放");
        }
        // An empty uid counts as logged out: the mine tab then finishes the dashboard and starts
        // the login screen.
        UserPrefs.setUid(app(), "");
        MainActivity again = start(MainActivity.class, new Intent(app(), MainActivity.class));
        tap(again, R.id.rl_mine);
        assertTrue(again.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    private static void answer(String s) {
        // Profile fields are edited in a support-library AlertDialog holding one EditText,
        // submitted with the positive button.
        android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(d.getWindow().getDecorView(), EditText.class)).setText(s);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static View find(View v, Class<?> cls) {
        if (cls.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Writes a real 400×400 PNG so the upload has image data to decode.
     */
    private static void png(File f) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Picks the avatar source in the dialog; the upload's answer is the URL the server stored it at. */
    private static String upload(EditInfoActivity edit, int choice, Runnable device) {
        // The stored-file count is read before picking, and the new file's URL is derived from it:
        // with 2 files stored, the upload must land at /files/3.png. Choice 0 is the album and 1
        // the camera.
        int files = server().files.size();
        tap(edit, R.id.edit_head);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        device.run();
        waitToast("上传成功...");
        assertEquals(files + 1, server().files.size());
        return server().url() + "/files/" + (files + 1) + ".png";
    }

    /** The camera: after the permission is granted, it writes the photo to the file it was given. */
    private static ShadowActivity.IntentForResult photo(EditInfoActivity edit) {
        // Registers an activity that handles image capture so the screen's capture intent
        // resolves.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(camera, filter);
        publicFoldersInExternalStorage();
        String[] asked = shadowOf(edit).getLastRequestedPermission().requestedPermissions;
        // Grants every permission the screen asked for: a zero-filled array is all
        // PackageManager.PERMISSION_GRANTED.
        edit.onRequestPermissionsResult(100, asked, new int[asked.length]);
        ShadowActivity.IntentForResult capture = shadowOf(edit).getNextStartedActivityForResult();
        // The capture intent must carry an output URI; the camera result carries no data, so the
        // photo is read from that file.
        assertTrue(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) instanceof Uri);
        // The photo is written to the last entry listed in the public Pictures folder, the file
        // the screen prepared for the camera.
        File[] shots = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        try {
            png(shots[shots.length - 1]);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return capture;
    }

    @Test
    public void cameraPhotoIsUploadedThoughTheScreenWasRecreatedMeanwhile() {
        MainActivity main = mine(loggedIn("13800000111"));
        tap(main, R.id.head_pic);
        ActivityController<EditInfoActivity> edit = Robolectric.buildActivity(EditInfoActivity.class, nextStarted(main)).setup();
        upload(edit.get(), 1, () -> {
            int request = photo(edit.get()).requestCode;
            // The result reaches the recreated instance with null data, so the upload has to rely
            // on what the screen kept across recreation.
            edit.recreate(); // the system destroyed the screen while the camera was in front
            shadowOf(edit.get()).callOnActivityResult(request, Activity.RESULT_OK, null);
        });
    }

    @Test
    public void profileFieldsAndAvatarAreSavedAndShownOnTheDashboard() throws Exception {
        StubServer.User u = loggedIn("13800000102");
        MainActivity main = mine(u);
        EditInfoActivity edit = open(main, R.id.head_pic, EditInfoActivity.class);
        assertEquals("13800000102", text(edit, R.id.bind_mobile));
        // An empty answer is refused with a toast and the shown name stays as it was.
        tap(edit, R.id.name);
        answer("");
        waitToast("内容不能为空！");
        assertEquals(u.name, text(edit, R.id.name));
        int[] ids = {R.id.name, R.id.rec_name, R.id.rec_mobile, R.id.rec_address};
        String[] values = {"小明", "张三", "13800000199", "北京市海淀区"};
        // Each field is edited in turn and shown at once; the server record is checked for all of
        // them after edit_finish.
        for (int i = 0; i < ids.length; i++) {
            tap(edit, ids[i]);
            answer(values[i]);
            assertEquals(values[i], text(edit, ids[i]));
        }
        // album: the picker answers a file
        File picked = new File(app().getCacheDir(), "picked.png");
        png(picked);
        // The album path: the screen must ask with ACTION_PICK, and the answer carries the picked
        // file's URI.
        upload(edit, 0, () -> {
            Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        });
        // The camera upload runs second, so its URL is the avatar that must end up in u.headUrl.
        String url = upload(edit, 1, () -> shadowOf(edit).receiveResult(photo(edit).intent, Activity.RESULT_OK, null));
        tap(edit, R.id.edit_finish);
        waitFor(edit::isFinishing);
        assertEquals("修改完成", ShadowToast.getTextOfLatestToast());
        assertEquals("小明", u.name);
        assertEquals("张三/13800000199/北京市海淀区", u.receiverName + "/" + u.receiverMobile + "/" + u.receiverAddress);
        assertEquals(url, u.headUrl);
        // Pausing and resuming the stored dashboard makes it load the user again and show the new
        // name.
        mainCtl.pause().resume();
        waitFor(() -> text(main, R.id.name).equals("小明"));
    }

    @Test
    public void rechargeByAlipayFailsUnpaidSucceedsPaidAndWechatIsOnlyAnnounced() {
        StubServer.User u = loggedIn("13800000103");
        RechargeActivity pay = open(mine(u), R.id.recharge_ll, RechargeActivity.class);
        tap(pay, R.id.zhifubaoRB);
        // At the default amount, the Alipay order is created for 2000 and stays unpaid, so the pay
        // step reports failure.
        tap(pay, R.id.chongZhiTv);
        waitToast("支付失败");
        StubServer.Recharge order = server().recharges.get(server().recharges.size() - 1);
        assertEquals(u.uid + "/2000/false", order.uid + "/" + order.price + "/" + order.paid);
        // The static PayTask hook makes the next payment report 9000, which the screen treats as
        // paid and then finishes. It is reset in finally so other tests keep the failing default.
        PayTask.testResultStatus = "9000";
        try {
            tap(pay, R.id.chongZhiTv);
            waitFor(pay::isFinishing);
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        } finally {
            PayTask.testResultStatus = null;
        }
        RechargeActivity other = start(RechargeActivity.class, new Intent(app(), RechargeActivity.class));
        // Focusing the custom-amount field makes its text the amount. 10 is below the 20 minimum;
        // 30 is recorded as 3000 on the WeChat channel, which only shows a toast.
        other.findViewById(R.id.otherMoney).requestFocus();
        type(other, R.id.otherMoney, "10");
        tap(other, R.id.zhifubaoRB);
        tap(other, R.id.chongZhiTv);
        waitToast("充值金额最低20元");
        type(other, R.id.otherMoney, "30");
        tap(other, R.id.weixinRB);
        tap(other, R.id.chongZhiTv);
        waitToast("调起微信");
        order = server().recharges.get(server().recharges.size() - 1);
        assertEquals(u.uid + "/3000/wx", order.uid + "/" + order.price + "/" + order.channel);
    }

    @Test
    public void balanceHistoryListsARechargeAndAPublishChargeWithTheirDetail() throws Exception {
        StubServer.User u = loggedIn("13800000104");
        open(mine(u), R.id.zhanghu_ll, UserCountActivity.class);
        // Before any money moves, the history is empty and says so in a toast.
        waitToast("没有金额变更记录");
        // A paid recharge of 100, then a publish costing 5.05, leaves 94.95; the list shows the
        // publish first.
        api("/pay/alipayOrderZFB.wckj?uid=" + u.uid + "&price=100");
        server().paid(server().recharges.get(server().recharges.size() - 1).orderNo);
        publish(u, "我的试玩");
        UserCountActivity count = open(mine(u), R.id.zhanghu_ll, UserCountActivity.class);
        ListView lv = rows(count, 2);
        assertEquals("94.95", text(count, R.id.money));
        assertEquals("发布任务：我的试玩/¥ 5.05/扣除", text(row(lv, 0), R.id.name) + "/" + text(row(lv, 0), R.id.money) + "/" + text(row(lv, 0), R.id.tv_state));
        assertEquals("支付宝充值/¥ 100.00/充值", text(row(lv, 1), R.id.name) + "/" + text(row(lv, 1), R.id.money) + "/" + text(row(lv, 1), R.id.tv_state));
        // Clicks position 0 without passing a row view; the started intent is that entry's detail
        // screen.
        lv.performItemClick(null, 0, 0);
        UserMoneyDetailActivity detail = start(UserMoneyDetailActivity.class, nextStarted(count));
        waitFor(() -> text(detail, R.id.state).equals("审核中"));
        assertEquals("我的试玩/0.50元/个/10个/0.05元/5.05元", text(detail, R.id.name) + "/" + text(detail, R.id.price) + "/"
                + text(detail, R.id.count) + "/" + text(detail, R.id.service_price) + "/" + text(detail, R.id.result));
        assertEquals(RechargeActivity.class.getName(), open(count, R.id.recharge, RechargeActivity.class).getClass().getName());
    }

    @Test
    public void withdrawalsAreCheckedRecordedAndListed() throws Exception {
        StubServer.User u = loggedIn("13800000105");
        // 5000 hundredths allow 50.00. The default withdrawal takes 20.00, leaving 3000.
        u.money = 5000;
        MainActivity main = mine(u);
        tap(main, R.id.ll_withdraw_reccord);
        start(WithdrawReccordActivity.class, nextStarted(main));
        waitToast("没有提现记录");
        WithdrawalsActivity w = open(main, R.id.get_money_ll, WithdrawalsActivity.class);
        waitFor(() -> text(w, R.id.money_can_get).equals("50.00"));
        tap(w, R.id.btn_finish);
        waitToast("支付宝账号不能为空");
        type(w, R.id.alipay_account, "u105@example.com");
        tap(w, R.id.btn_finish);
        waitToast("支付宝姓名不能为空");
        type(w, R.id.alipay_name, "王五");
        tap(w, R.id.btn_finish);
        waitFor(w::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(3000, u.money);
        WithdrawalsActivity typed = open(main, R.id.get_money_ll, WithdrawalsActivity.class);
        waitFor(() -> text(typed, R.id.money_can_get).equals("30.00"));
        type(typed, R.id.alipay_account, "u105@example.com");
        type(typed, R.id.alipay_name, "王五");
        typed.findViewById(R.id.other_money).requestFocus();
        // Of the typed amounts, 10 is under the 20 minimum and 31 is above the 30.00 left; 30
        // takes the rest, leaving 0.
        String[] amounts = {"10", "31", "30"};
        String[] answers = {"最低提现金额不能低于20元", "可提现金额不足", "提现申请已提交"};
        for (int i = 0; i < amounts.length; i++) {
            type(typed, R.id.other_money, amounts[i]);
            tap(typed, R.id.btn_finish);
            waitToast(answers[i]);
        }
        assertEquals(0, u.money);
        WithdrawReccordActivity records = open(main, R.id.ll_withdraw_reccord, WithdrawReccordActivity.class);
        ListView lv = rows(records, 2);
        // Records come newest first and show the amount less 1%: 30 becomes 29.7 and 20 becomes
        // 19.8. A record not yet received shows "-".
        assertEquals("29.7元/u105@example.com/-/申请中", text(row(lv, 0), R.id.cash_count) + "/" + text(row(lv, 0), R.id.account_name)
                + "/" + text(row(lv, 0), R.id.receiver_time) + "/" + text(row(lv, 0), R.id.tv_state));
        assertEquals("19.8元", text(row(lv, 1), R.id.cash_count));
        // a refresh the server refuses (the login was replaced elsewhere) still ends the spinner
        u.token = "elsewhere";
        // Changing the token on the server means the app's stored token no longer matches on the
        // next request.
        SwipeRefreshLayout swipe = records.findViewById(R.id.swipe_refresh);
        pull(swipe);
        waitToast("登录信息已过期，请重新登录。");
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void commissionAndInvitedFriendsFollowAFriendsFinishedTask() throws Exception {
        StubServer.User a = loggedIn("13800000106");
        StubServer.User b = server().addUser("13800000107", "secret1");
        StubServer.User c = server().addUser("13800000108", "secret1");
        // a invited b and b invited c. When c finishes task 3, b earns as first-level inviter and
        // a as second-level: 0.08 and 0.04.
        b.invitedBy = a.inviteCode;
        c.invitedBy = b.inviteCode;
        MainActivity main = mine(a);
        open(main, R.id.yongjin_ll, CommisionActivity.class);
        waitToast("没有提现记录");
        doTask3(c);
        InviteFriendsActivity friends = open(main, R.id.ll_invitefriends, InviteFriendsActivity.class);
        waitFor(() -> text(friends, R.id.invitecode).equals("我的邀请码：" + a.inviteCode));
        assertEquals("1人/1人/奖励：¥0.0/奖励：¥0.04", text(friends, R.id.level1_count) + "/" + text(friends, R.id.level2_count)
                + "/" + text(friends, R.id.level1_money) + "/" + text(friends, R.id.level2_money));
        tap(friends, R.id.share_btn);
        waitToast("暂未开放");
        // Switching the stored uid to b makes the next screen load b's commission rather than a's.
        UserPrefs.setUid(app(), "" + b.uid);
        CommisionActivity commission = open(main, R.id.yongjin_ll, CommisionActivity.class);
        ListView lv = rows(commission, 1);
        assertEquals("0.08元/总收益：0.08元", text(commission, R.id.today_money) + "/" + text(commission, R.id.total_money));
        View r = row(lv, 0);
        assertEquals("一级好友完成任务：关注公众号/￥0.08/一级好友完成任务", text(r, R.id.tv_name) + "/" + text(r, R.id.tv_money) + "/" + text(r, R.id.tv_state));
        // With no uid, the invite screen finishes during setup and reports an illegal user.
        UserPrefs.setUid(app(), "");
        InviteFriendsActivity nobody = start(InviteFriendsActivity.class, new Intent(app(), InviteFriendsActivity.class));
        assertTrue(nobody.isFinishing());
        assertEquals("非法用户", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myTasksListPublishedPagesUnfinishedAndFinished() throws Exception {
        StubServer.User u = loggedIn("13800000109");
        // The task balance is set high enough to fund eleven publishes at 5.05 each.
        u.moneyTask = 100000;
        MainActivity main = mine(u);
        open(main, R.id.ll_uncomplete, MyTaskListActivity.class);
        waitToast("没有任务记录");
        // Eleven published tasks need two pages: the first shows the newest ten, from 任务11 down.
        for (int i = 1; i <= 11; i++) publish(u, "任务" + i);
        api("/task/getUserTask.wckj?userId=" + u.uid + "&taskId=1");
        doTask3(u);
        MyTaskListActivity mine = open(main, R.id.ll_task_from_me, MyTaskListActivity.class);
        assertEquals("我发布的任务", text(mine, R.id.title_tx));
        ListView lv = rows(mine, 10);
        assertEquals("任务11/0.5/审核中", text(row(lv, 0), R.id.tv_name) + "/" + text(row(lv, 0), R.id.tv_price) + "/" + text(row(lv, 0), R.id.tv_state));
        // Scrolling to the last row, then dragging up from y=400 to y=100 on the refresh layout,
        // loads the next page with the eleventh row.
        lv.setSelection(9);
        shadowOf(getMainLooper()).idle();
        View swipe = mine.findViewById(R.id.swipe_refresh);
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        rows(mine, 11);
        assertEquals("任务1", text(row(lv, 10), R.id.tv_name));
        lv.performItemClick(null, 10, 0);
        Intent detail = nextStarted(mine);
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The eleventh row is the first task published, found eleven back from the end of the
        // server's task list.
        assertEquals("" + server().tasks.get(server().tasks.size() - 11).id, detail.getStringExtra("taskId"));
        // Task 1 was claimed but never submitted, so it is listed as unfinished; task 3 passed
        // review, so it is listed as finished.
        lv = rows(open(main, R.id.ll_uncomplete, MyTaskListActivity.class), 1);
        assertEquals("试玩应用/未开始", text(row(lv, 0), R.id.tv_name) + "/" + text(row(lv, 0), R.id.tv_state));
        lv = rows(open(main, R.id.ll_complete, MyTaskListActivity.class), 1);
        assertEquals("关注公众号/完成", text(row(lv, 0), R.id.tv_name) + "/" + text(row(lv, 0), R.id.tv_state));
    }

    @Test
    public void settingsShowVersionClearCacheAndOfferAnUpdateAndServiceCentreGoesBack() throws Exception {
        StubServer.User u = loggedIn("13800000110");
        MainActivity main = mine(u);
        // No update dialog appears at first, because the server's config starts without a newer
        // version.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ServerCenterActivity centre = open(main, R.id.ll_service, ServerCenterActivity.class);
        assertEquals("客服中心", text(centre, R.id.title_tx));
        tap(centre, R.id.back);
        assertTrue(centre.isFinishing());
        // 3072 bytes in the cache show as 3.0KB. Clearing empties the whole cache folder.
        try (FileOutputStream out = new FileOutputStream(new File(app().getCacheDir(), "cached.bin"))) {
            out.write(new byte[3072]);
        }
        SettingActivity settings = open(main, R.id.setting_btn, SettingActivity.class);
        assertEquals("V1.0.0", text(settings, R.id.version_tx));
        assertEquals("3.0KB", text(settings, R.id.cache_size));
        tap(settings, R.id.clear_cache);
        assertEquals("0.0KB", text(settings, R.id.cache_size));
        assertEquals(0, app().getCacheDir().list().length);
        tap(settings, R.id.version);
        waitToast("当前已是最新版本");
        String apk = server().url() + "/files/feizhuan-2.apk";
        // A curVersion of 2 with an update text and a download URL makes the version row offer an
        // update; finally restores the defaults so other tests see none.
        server().config.put("curVersion", 2);
        server().config.put("updateInfo", "修复了提现问题");
        server().config.put("urlDownload", apk);
        try {
            tap(settings, R.id.version);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("修复了提现问题", shadowOf(offer).getMessage().toString());
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            // Accepting the offer starts DownLoadService. Running its start command queues a
            // DownloadManager request whose first entry is the APK URL.
            Intent download = shadowOf((android.app.Application) app()).getNextStartedService();
            assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
            Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
            DownloadManager dm = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(Uri.parse(apk), shadowOf(shadowOf(dm).getRequest(0)).getUri());
            ShadowAlertDialog.reset();
            // A fresh dashboard also offers the update by itself, without the version row being
            // tapped.
            start(MainActivity.class, new Intent(app(), MainActivity.class));
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            server().config.put("curVersion", 1);
            server().config.put("updateInfo", "");
            server().config.put("urlDownload", "");
        }
    }
}
