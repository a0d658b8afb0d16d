/*
 * Drives the lottery screens through Robolectric against the in-process StubServer: each test logs
 * a user in, starts real activities, taps views by id, and checks both what the screens show and
 * what the server recorded. Orders are made either through the buy screen or over HTTP by order(),
 * whose result code is then set on the server's record to put a ticket in a chosen state. When a
 * screen starts another, the test reads the started intent and starts it by hand, so each hop is
 * checked for its target class and extras. The private helpers read texts, grid numbers and
 * fragment rows.
 */
package com.obbevan.feizhuan;

import static com.obbevan.feizhuan.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevan.feizhuan.stubserver.StubServer;
import com.obbevan.feizhuan.ui.activity.MainActivity;
import com.obbevan.feizhuan.ui.activity.lottery.BuyLotteryActivity;
import com.obbevan.feizhuan.ui.activity.lottery.BuyResultActivity;
import com.obbevan.feizhuan.ui.activity.lottery.LotteryDetailActivity;
import com.obbevan.feizhuan.ui.activity.lottery.LotteryFailedActivity;
import com.obbevan.feizhuan.ui.activity.lottery.MoreKaijiangInfoActivity;
import com.obbevan.feizhuan.ui.activity.user.MyLotteryActivity;
import com.obbevan.feizhuan.ui.activity.user.ServerCenterActivity;
import com.obbevan.feizhuan.ui.fragment.DaleTouFragment;
import com.obbevan.feizhuan.ui.fragment.SSQFragment;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Draws, buying a ticket, its result, past draws, my tickets, a ticket's status, claiming a prize. */
@RunWith(RobolectricTestRunner.class)
public class LotteryJobsTest {

    @Test
    public void latestDrawsOpenBuyingAndPastDraws() {
        loggedIn("13700000001");
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main, R.id.rl_lottery);
        LinearLayout info = main.findViewById(R.id.ll_info);
        // Switching to the lottery tab loads the latest draws; the info list must end up with one
        // row per type, with T001 first and ssq second.
        waitFor(() -> info.getChildCount() == 2);
        assertRow(info.getChildAt(0), latest("T001"));
        assertRow(info.getChildAt(1), latest("ssq"));
        // Each lottery picture starts the buy screen with its type in the "type" extra; the
        // started intent is only checked here, never opened.
        tap(main, R.id.iv_shuangseqiu);
        assertEquals("ssq", started(main, BuyLotteryActivity.class).getStringExtra("type"));
        tap(main, R.id.iv_daletou);
        assertEquals("T001", started(main, BuyLotteryActivity.class).getStringExtra("type"));
        tap(main, R.id.tv_more);
        MoreKaijiangInfoActivity more = start(MoreKaijiangInfoActivity.class, started(main, MoreKaijiangInfoActivity.class));
        LinearLayout daletou = more.findViewById(R.id.ll_daletou), ssq = more.findViewById(R.id.ll_shuangseqiu);
        // Each type shows five past draws, and row 0 equals the latest draw in the server's list,
        // so the rows run newest first.
        waitFor(() -> daletou.getChildCount() == 5 && ssq.getChildCount() == 5);
        assertRow(daletou.getChildAt(0), latest("T001"));
        assertRow(ssq.getChildAt(0), latest("ssq"));
    }

    @Test
    public void buyWithNewBuyerShowsResultThenSavedBuyerIsOffered() {
        StubServer.User u = loggedIn("13700000002");
        BuyLotteryActivity buy = start(BuyLotteryActivity.class, new Intent().putExtra("type", "T001"));
        // The screen shows T001 under its display title, so the type code and the shown name
        // differ.
        assertEquals("大乐透", text(buy, R.id.centerTv));
        waitFor(() -> buy.findViewById(R.id.ll_edit_user_info).getVisibility() == View.VISIBLE);
        // The count starts at its lower bound of one, so a decrease only shows the minimum toast.
        // Four increases reach five bets for 10.0 (2.0 each), and a fifth increase hits the upper
        // bound of five.
        tap(buy, R.id.tv_decrease);
        assertEquals("至少购买1注", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 4; i++) tap(buy, R.id.tv_plus);
        assertEquals("￥10.0/确定下单", text(buy, R.id.btn_buy));
        tap(buy, R.id.tv_plus);
        assertEquals("最多购买5注", ShadowToast.getTextOfLatestToast());
        String id = "110101199001011234";
        // Each row holds a name, an id number, a phone, and the toast expected when only those
        // fields are filled. The first empty or malformed field decides the toast, so a 17-digit
        // id and a 10-digit phone are each rejected in turn.
        String[][] forms = {{"", "", "", "请输入姓名"}, {"张三", "", "", "请输入身份证号码"}, {"张三", "11010119900101123", "", "身份证号码格式不正确"},
                {"张三", id, "", "请输入手机号码"}, {"张三", id, "1370000000", "手机号码格式不正确"}};
        for (String[] f : forms) {
            fill(buy, f[0], f[1], f[2]);
            tap(buy, R.id.btn_buy);
            assertEquals(f[3], ShadowToast.getTextOfLatestToast());
        }
        // The server's order count before buying is the index the new order will take; the later
        // ssq buy lands at orders + 1.
        int orders = server().lotteryOrders.size();
        fill(buy, "张三", id, "13700000002");
        tap(buy, R.id.btn_buy);
        waitFor(buy::isFinishing);
        StubServer.LotteryOrder o = server().lotteryOrders.get(orders);
        assertEquals(u.uid, o.uid);
        assertEquals("T001", o.type);
        // A first buy also saves the buyer's name, id number and phone on the server's user
        // record.
        assertEquals("张三" + id + "13700000002", u.buyerName + u.idCard + u.phone);
        Intent next = started(buy, BuyResultActivity.class);
        // The result screen receives the server's order id as a string extra, not an int.
        assertEquals("" + o.id, next.getStringExtra("id"));
        BuyResultActivity result = start(BuyResultActivity.class, next);
        LinearLayout rows = result.findViewById(R.id.ll_buy_result);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("大乐透", text(rows.getChildAt(0), R.id.tv_type));
        // The server stores the numbers separated by '#'. The grid shows them one item per cell,
        // and numbers() joins the cells with commas.
        assertEquals(o.code.replace('#', ','), numbers(rows.getChildAt(0)));
        tap(result, R.id.btn_back);
        assertTrue(result.isFinishing());

        BuyLotteryActivity again;
        synchronized (server()) {   // the pencil is tapped before the saved buyer arrives: an empty form
            again = start(BuyLotteryActivity.class, new Intent().putExtra("type", "ssq"));
            tap(again, R.id.iv_edit);
            assertEquals(View.VISIBLE, again.findViewById(R.id.ll_edit_user_info).getVisibility());
        }
        // Once the synchronized block ends, the saved buyer reaches the screen and fills the
        // display fields.
        waitFor(() -> text(again, R.id.tv_name).equals("张三"));
        assertEquals(id + "13700000002", text(again, R.id.tv_id) + text(again, R.id.tv_phone));
        // A saved buyer that is shown but not ticked is refused; after ticking cb_select, the
        // second order is made for that buyer, so it is ssq under the saved name.
        tap(again, R.id.btn_buy);
        assertEquals("请选择购买人", ShadowToast.getTextOfLatestToast());
        tap(again, R.id.cb_select);
        tap(again, R.id.btn_buy);
        waitFor(again::isFinishing);
        assertEquals("ssq张三", server().lotteryOrders.get(orders + 1).type + server().lotteryOrders.get(orders + 1).name);
    }

    @Test
    public void missingTypeOrIdIsAParameterError() {
        loggedIn("13700000003");
        // Without a type, the buy screen finishes during setup. The result screen needs an id, so
        // passing only a type is not enough.
        assertTrue(start(BuyLotteryActivity.class, new Intent()).isFinishing());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        // The toast is reset so the second check cannot pass on the first screen's toast.
        ShadowToast.reset();
        assertTrue(start(BuyResultActivity.class, new Intent().putExtra("type", "ssq")).isFinishing());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myTicketsPerTypeAndATicketsStatus() throws Exception {
        StubServer.User u = loggedIn("13700000004");
        // Result codes 0, 3 and 4 put the three tickets in the states asserted below: 3 shows as
        // issued in green, and 4 as failed in grey.
        StubServer.LotteryOrder ssq = order(u, "ssq", 0), issued = order(u, "T001", 3), failed = order(u, "T001", 4);
        MyLotteryActivity my = start(MyLotteryActivity.class, new Intent());
        // The ssq tab is the one shown first, so its rows load without a tap.
        LinearLayout ssqRows = rows(my, SSQFragment.class);
        assertEquals("双色球", text(ssqRows.getChildAt(0), R.id.tv_type));
        assertEquals(ssq.issue, text(ssqRows.getChildAt(0), R.id.tv_issue));
        assertEquals(ssq.code.replace('#', ','), numbers(ssqRows.getChildAt(0)));
        tap(my, R.id.tv_daletou_title);
        LinearLayout rows = rows(my, DaleTouFragment.class);
        waitFor(() -> rows.getChildCount() == 2);
        // Rows come newest first: the failed ticket was ordered last, so it is row 0, above the
        // issued one.
        assertEquals("出票失败" + failed.issue, text(rows.getChildAt(0), R.id.tv_state) + text(rows.getChildAt(0), R.id.tv_issue));
        assertEquals("出票成功" + issued.issue, text(rows.getChildAt(1), R.id.tv_state) + text(rows.getChildAt(1), R.id.tv_issue));
        assertEquals(0xff53e672, ((TextView) rows.getChildAt(1).findViewById(R.id.tv_state)).getCurrentTextColor());
        // Tapping the failed row opens its status screen, which repeats the issue, the state and
        // the numbers and links to customer service.
        rows.getChildAt(0).performClick();
        LotteryFailedActivity status = start(LotteryFailedActivity.class, started(my, LotteryFailedActivity.class));
        assertEquals(failed.issue + "出票失败", text(status, R.id.tv_issue) + text(status, R.id.tv_state));
        assertEquals(0xff999999, ((TextView) status.findViewById(R.id.tv_state)).getCurrentTextColor());
        assertEquals(failed.code.replace('#', ','), numbers(status.getWindow().getDecorView()));
        tap(status, R.id.tv_customer);
        started(status, ServerCenterActivity.class);

        synchronized (server()) {   // the server answers both tabs only once the screen is left
            ActivityController<MyLotteryActivity> left = Robolectric.buildActivity(MyLotteryActivity.class, new Intent()).setup();
            tap(left.get(), R.id.tv_daletou_title);
            left.pause().stop().destroy();
        }
        // A fresh My tickets screen still gets its ssq rows after the earlier one was destroyed
        // while its requests were held.
        rows(start(MyLotteryActivity.class, new Intent()), SSQFragment.class);
    }

    @Test
    public void claimAPrizeToTheBalanceOrToAlipay() throws Exception {
        StubServer.User u = loggedIn("13700000005");
        // There are two won T001 tickets. A prize of 500 shows as 5.00, so amounts are held in
        // hundredths.
        StubServer.LotteryOrder first = order(u, "T001", 6), second = order(u, "T001", 6);
        first.prize = second.prize = 500;
        LotteryDetailActivity detail = claimScreen(1);
        assertEquals("中小奖,待领取5.00" + first.tradeNo, text(detail, R.id.tv_state) + text(detail, R.id.tv_money) + text(detail, R.id.tv_order));
        // Claiming to the balance sets the ticket's result to 8 and adds the 500 prize to u.money.
        tap(detail, R.id.cb_select_count);
        tap(detail, R.id.tv_submit);
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, first.result);
        assertEquals(500, u.money);
        // Choosing Alipay with no account on file opens the edit form. The account, then the name,
        // are required in that order. The server saves both on the user, even though it answers
        // this claim with the failure toast.
        tap(detail, R.id.cb_select_zhifubao);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_edit_user_info).getVisibility());
        tap(detail, R.id.tv_submit);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        ((TextView) detail.findViewById(R.id.et_count)).setText("pay@example.com");
        tap(detail, R.id.tv_submit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) detail.findViewById(R.id.et_name)).setText("王五");
        tap(detail, R.id.tv_submit);
        waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("pay@example.com王五", u.alipayAccount + u.alipayName);

        // Row 0 is the newer ticket, second. Its screen shows the saved Alipay account, so
        // choosing Alipay shows the saved-details block instead of the form. That claim sets
        // result 9 and leaves the balance at 500.
        LotteryDetailActivity next = claimScreen(0);
        waitFor(() -> text(next, R.id.tv_count).equals("pay@example.com"));
        tap(next, R.id.cb_select_zhifubao);
        assertEquals(View.VISIBLE, next.findViewById(R.id.ll_user_info).getVisibility());
        tap(next, R.id.tv_submit);
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(9, second.result);
        assertEquals(500, u.money);
    }

    /** Taps the given row (newest first) of My tickets' T001 tab; a won ticket opens the claim screen. */
    private static LotteryDetailActivity claimScreen(int row) {
        // The toast is cleared so later waits on a toast cannot match one left from an earlier
        // claim.
        ShadowToast.reset();
        MyLotteryActivity my = start(MyLotteryActivity.class, new Intent());
        tap(my, R.id.tv_daletou_title);
        // Row indexes count newest first: 0 is the last ticket ordered and 1 the one before it.
        rows(my, DaleTouFragment.class).getChildAt(row).performClick();
        return start(LotteryDetailActivity.class, started(my, LotteryDetailActivity.class));
    }

    private static StubServer.LotteryOrder order(StubServer.User u, String type, int result) throws Exception {
        StubServer s = server();
        // Places an order through the same HTTP call the app uses, with fixed buyer details; the
        // new order is taken as the last one in the server's list.
        new URL(s.url() + "/lottery/setOrder.wckj?lotteryId=" + type + "&outUserId=" + u.uid + "&name=A&idCard=110101199001011234&phone=" + u.mobile).openStream().close();
        StubServer.LotteryOrder o = s.lotteryOrders.get(s.lotteryOrders.size() - 1);
        // The result is set after ordering; that is what puts the ticket in the chosen state on
        // the next listing.
        o.result = result;
        return o;
    }

    private static LinearLayout rows(MyLotteryActivity my, Class<? extends Fragment> type) {
        // A one-element array lets the polling lambda hand back the view. The fragments are
        // searched again on every poll because a tab's view may not exist yet, and the wait also
        // needs at least one row.
        LinearLayout[] root = new LinearLayout[1];
        waitFor(() -> {
            for (Fragment f : my.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) root[0] = f.getView().findViewById(R.id.ll_root);
            }
            return root[0] != null && root[0].getChildCount() > 0;
        });
        return root[0];
    }

    private static StubServer.Draw latest(String type) {
        StubServer.Draw last = null;
        // Returns the last matching draw in the server's list, or null when the type has none.
        for (StubServer.Draw d : server().draws) if (d.type.equals(type)) last = d;
        return last;
    }

    private static void assertRow(View row, StubServer.Draw d) {
        assertEquals(d.issue, text(row, R.id.tv_issue));
        assertEquals(d.code.replace('#', ','), numbers(row));
    }

    private static String numbers(View row) {
        // Reads the numbers from the grid's adapter rather than its cells, so it works whether or
        // not the cells were laid out; items 3, 7 and 12 give "3,7,12".
        Adapter a = ((GridView) row.findViewById(R.id.gv_number)).getAdapter();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < a.getCount(); i++) b.append(i == 0 ? "" : ",").append(a.getItem(i));
        return b.toString();
    }

    private static Intent started(Activity from, Class<? extends Activity> cls) {
        // Only checks the class of the next started intent and returns it; the caller decides
        // whether to start the screen.
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void fill(Activity a, String name, String id, String phone) {
        ((TextView) a.findViewById(R.id.et_name)).setText(name);
        ((TextView) a.findViewById(R.id.et_id)).setText(id);
        ((TextView) a.findViewById(R.id.et_phone)).setText(phone);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void tap(Activity a, int id) {
        // After the click, idleFor(10) lets posted work run, so toasts and quick answers are
        // visible to the next assertion.
        a.findViewById(id).performClick();
        idleFor(10);
    }
}
