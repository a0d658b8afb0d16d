/*
 * Robolectric tests that drive the real login, WeChat entry, registration, password-reset, main
 * and settings screens by setting field text and clicking. Each test checks toasts, started
 * intents and stored UserPrefs values, and also the StubServer's user records, such as a stored
 * password hash or invite link. Helpers from TestSupport start activities, hand out the server,
 * poll for asynchronous answers and idle the looper. The local helpers wrap typing, tapping, back
 * presses and reading the next started activity.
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
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.stubserver.StubServer;
import com.obbevan.feizhuan.ui.activity.MainActivity;
import com.obbevan.feizhuan.ui.activity.user.ForgetPasswordActivity;
import com.obbevan.feizhuan.ui.activity.user.LoginActivity;
import com.obbevan.feizhuan.ui.activity.user.RegeditActivity;
import com.obbevan.feizhuan.ui.activity.user.SettingActivity;
import com.obbevan.feizhuan.ui.fragment.BaseFragment;
import com.obbevan.feizhuan.ui.fragment.LotteryFragment;
import com.obbevan.feizhuan.ui.fragment.MineFragment;
import com.obbevan.feizhuan.ui.fragment.PublishFragment;
import com.obbevan.feizhuan.ui.fragment.TaskFragment;
import com.obbevan.feizhuan.ui.view.BannerView;
import com.sydanex.zhuandui.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The account jobs (log-in, WeChat log-in, registration, password reset, the main tabs, log-out) through the real screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Replaces the field's whole text, so setting a new value over an earlier one needs no
     * clearing.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Running the queued main-looper tasks means toasts raised directly by local validation
        // can be asserted right after tap; toasts that depend on a server reply are waited for
        // with toast.
        shadowOf(getMainLooper()).idle();
    }

    private static void toast(String text) {
        // Polls until the latest toast has exactly this text; an earlier toast with the same text
        // would satisfy it at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String startedClass(Activity a) {
        // Reads the component of the next started intent, so the intent must name an explicit
        // class.
        return nextStarted(a).getComponent().getClassName();
    }

    private static void back(Activity a) {
        // A back press is delivered as a down event followed by an up event, as a real key would
        // send it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static Activity wechatAnswer(int errCode, String code) {
        // Opens the WeChat entry activity with an auth answer built from the given error code and
        // auth code.
        return start(WXEntryActivity.class, wechatAuthAnswer(errCode, code));
    }

    @Test
    public void logInWithPhoneAndPassword() {
        StubServer.User user = server().addUser("13300000001", "password1");
        LoginActivity login = start(LoginActivity.class, null);
        // Ten digits fail the local format check, so the toast is already there right after the
        // tap, before any request is made.
        type(login, R.id.et_mobile, "2330000000");
        tap(login, R.id.btn_login);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_mobile, "13300000001");
        type(login, R.id.et_password, "pass1");
        tap(login, R.id.btn_login);
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        // A well-formed but wrong password reaches the server, and its refusal must leave the
        // login screen open.
        type(login, R.id.et_password, "password2");
        tap(login, R.id.btn_login);
        toast("密码错误");
        assertFalse(login.isFinishing());
        type(login, R.id.et_password, "password1");
        tap(login, R.id.btn_login);
        toast("登录成功");
        // Success starts MainActivity, finishes the login screen and stores the server's uid and
        // token.
        assertEquals(MainActivity.class.getName(), startedClass(login));
        assertTrue(login.isFinishing());
        assertEquals(String.valueOf(user.uid), UserPrefs.getUid(app()));
        assertEquals(user.token, UserPrefs.getToken(app()));
    }

    @Test
    public void wechatLogIn() {
        StubServer server = server();
        LoginActivity login = start(LoginActivity.class, null);
        tap(login, R.id.weichat_login);
        assertEquals("未检测到微信，请先安装微信客户端。", ShadowToast.getTextOfLatestToast());

        // An OK answer with a code makes the server create a user whose openId is that code, and
        // logs in.
        Activity entry = wechatAnswer(BaseResp.ErrCode.ERR_OK, "wx13300000002");
        toast("登录成功");
        assertEquals(MainActivity.class.getName(), startedClass(entry));
        StubServer.User user = server.user(Integer.parseInt(UserPrefs.getUid(app())));
        assertEquals("wx13300000002", user.openId);
        assertEquals(user.token, UserPrefs.getToken(app()));

        // A second OK answer with the same code must neither log in again nor add a user: half a
        // second later the entry screen is still open and the user count is unchanged.
        int users = server.users.size();
        entry = wechatAnswer(BaseResp.ErrCode.ERR_OK, "wx13300000002");
        idleFor(500);
        assertFalse(entry.isFinishing());
        assertEquals(users, server.users.size());
        // Toasts are cleared so the count check sees only the cancel message; cancel and denied
        // answers each close the entry screen at once with their own toast.
        ShadowToast.reset();
        assertTrue(wechatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(wechatAnswer(BaseResp.ErrCode.ERR_AUTH_DENIED, null).isFinishing());
        assertEquals("用户拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerWithSmsCode() {
        StubServer server = server();
        String inviteCode = server.userByMobile("13800000000").inviteCode;
        LoginActivity login = start(LoginActivity.class, null);
        tap(login, R.id.regedit);
        Intent next = nextStarted(login);
        RegeditActivity reg = start(RegeditActivity.class, next);
        // The code field stays disabled until a code is requested for a valid number; after that
        // the number field is locked instead.
        assertFalse(reg.findViewById(R.id.et_ver).isEnabled());
        type(reg, R.id.et_mobile, "1330000003");
        tap(reg, R.id.get_vercode);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_mobile, "13300000003");
        tap(reg, R.id.get_vercode);
        toast("验证码已下发");
        assertTrue(reg.findViewById(R.id.et_ver).isEnabled());
        assertFalse(reg.findViewById(R.id.et_mobile).isEnabled());
        // The code the server issued is read directly so the test can type both a wrong one and
        // the right one.
        String code = server.smsCode("13300000003");

        type(reg, R.id.et_ver, "123");
        tap(reg, R.id.btn_regedit);
        assertEquals("手验证码格式不正确", ShadowToast.getTextOfLatestToast());
        // Picks a value certain to differ from the real code: 111111 when the code is 000000,
        // otherwise 000000.
        type(reg, R.id.et_ver, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.et_password, "pass3");
        tap(reg, R.id.btn_regedit);
        assertEquals("密码长度不能小于8位", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_password, "password3");
        tap(reg, R.id.btn_regedit);
        toast("验证码错误");
        // A wrong code must leave no account behind on the server.
        assertNull(server.userByMobile("13300000003"));

        type(reg, R.id.et_ver, code);
        type(reg, R.id.et_invite, inviteCode);
        tap(reg, R.id.btn_regedit);
        toast("注册成功");
        assertTrue(reg.isFinishing());
        StubServer.User user = server.userByMobile("13300000003");
        // The server stores the MD5 of the password and links the new user to the inviter's code.
        assertEquals(StubServer.md5("password3"), user.password);
        assertEquals(inviteCode, user.invitedBy);
        // The finished registration screen's result is fed back to login by hand, and login must
        // then prefill the registered number.
        shadowOf(login).receiveResult(next, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertEquals("13300000003", ((TextView) login.findViewById(R.id.et_mobile)).getText().toString());

        // Registering the same number again is refused at the code request, and the code field
        // stays disabled.
        RegeditActivity again = start(RegeditActivity.class, null);
        type(again, R.id.et_mobile, "13300000003");
        tap(again, R.id.get_vercode);
        toast("账户已存在");
        assertFalse(again.findViewById(R.id.et_ver).isEnabled());
    }

    @Test
    public void resetForgottenPassword() {
        StubServer server = server();
        StubServer.User user = server.addUser("13300000004", "password4");
        LoginActivity login = start(LoginActivity.class, null);
        tap(login, R.id.forget_password);
        Intent next = nextStarted(login);
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, next);
        type(forget, R.id.et_mobile, "13300000099");
        tap(forget, R.id.get_vercode);
        toast("账户不存在");
        type(forget, R.id.et_mobile, "13300000004");
        tap(forget, R.id.get_vercode);
        toast("验证码已下发");
        String code = server.smsCode("13300000004");
        type(forget, R.id.et_ver, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.et_password, "newpassword4");
        tap(forget, R.id.btn_finish);
        toast("验证码错误");
        type(forget, R.id.et_ver, code);
        tap(forget, R.id.btn_finish);
        toast("密码重置成功");
        assertTrue(forget.isFinishing());
        // The reset updates the existing user record in place, so the same object now holds the
        // new hash.
        assertEquals(StubServer.md5("newpassword4"), user.password);
        shadowOf(login).receiveResult(next, shadowOf(forget).getResultCode(), shadowOf(forget).getResultIntent());
        assertEquals("13300000004", ((TextView) login.findViewById(R.id.et_mobile)).getText().toString());

        type(login, R.id.et_password, "newpassword4");
        tap(login, R.id.btn_login);
        toast("登录成功");
        assertEquals(MainActivity.class.getName(), startedClass(login));
    }

    private static Class<?> shownFragment(MainActivity main) {
        // Class of the first visible BaseFragment, or null when every one is hidden.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof BaseFragment && !f.isHidden()) return f.getClass();
        return null;
    }

    /** The running autoplay threads of banners. */
    private static Set<Thread> bannerThreads() {
        Set<Thread> threads = new HashSet<>();
        // Matches any stack frame whose class name starts with BannerView's name, which also takes
        // in nested classes such as BannerView$1.
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement e : t.getValue()) if (e.getClassName().startsWith(BannerView.class.getName())) threads.add(t.getKey());
        }
        return threads;
    }

    @Test
    public void mainTabsAndDoubleBackExit() {
        loggedIn("13300000005");
        // Banner threads alive before this test are remembered so that only those started by this
        // main screen are tracked.
        Set<Thread> before = bannerThreads(), old;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main;
        synchronized (server()) {   // the tabs' answers arrive only after the rotation below
            main = controller.setup().get();
            TextView title = main.findViewById(R.id.tv_title);
            View fab = main.findViewById(R.id.fabu);
            assertEquals("首页", title.getText().toString());
            assertEquals(TaskFragment.class, shownFragment(main));
            // The publish button shows only on the publish tab.
            assertEquals(View.GONE, fab.getVisibility());
            tap(main, R.id.rl_publish);
            assertEquals("发布任务", title.getText().toString());
            assertEquals(PublishFragment.class, shownFragment(main));
            assertEquals(View.VISIBLE, fab.getVisibility());
            tap(main, R.id.rl_lottery);
            assertEquals("彩票", title.getText().toString());
            assertEquals(LotteryFragment.class, shownFragment(main));
            assertEquals(View.GONE, fab.getVisibility());
            tap(main, R.id.rl_mine);
            assertEquals(MineFragment.class, shownFragment(main));
            // On the mine tab the title view is hidden instead of being given new text.
            assertEquals(View.GONE, title.getVisibility());

            // Recreated (a rotation) while the tabs load: the home tab alone is shown, the old tabs'
            // late answers go nowhere, and the old banner's thread ends.
            old = bannerThreads();
            // old now holds only the banner threads this main screen started before it is
            // recreated.
            old.removeAll(before);
            main = controller.recreate().get();
            shadowOf(getMainLooper()).idle();
            // After recreation exactly one BaseFragment is visible, the home tab, even though the
            // mine tab was selected before.
            assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseFragment && !f.isHidden()).count());
            assertEquals(TaskFragment.class, shownFragment(main));
        }
        // Once the synchronized block ends, the delayed answers come through; the test waits until
        // the new banner has children and every old banner thread has ended.
        waitFor(() -> ((ViewGroup) controller.get().findViewById(R.id.bv_banner)).getChildCount() > 0 && old.stream().noneMatch(Thread::isAlive));

        back(main);
        // The first back press only warns; after 3.1 seconds the warning has expired, so the next
        // press warns again instead of exiting.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        idleFor(3100);
        ShadowToast.reset();
        back(main);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // One second after a warning is still within the window, so the third press finishes the
        // activity; the window is thus longer than 1 s and shorter than 3.1 s.
        idleFor(1000);
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void logOutSendsMineTabToLogin() {
        loggedIn("13300000006");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tap(main, R.id.rl_mine);
        tap(main, R.id.setting_btn);
        Intent settings = nextStarted(main);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // Main is paused and stopped while settings is in front, so the later restart and resume
        // replay what returning to it would do.
        controller.pause().stop();
        SettingActivity setting = start(SettingActivity.class, settings);
        tap(setting, R.id.logout);
        assertTrue(setting.isFinishing());
        // Log-out leaves both uid and token as empty strings in UserPrefs.
        assertEquals("", UserPrefs.getUid(app()));
        assertEquals("", UserPrefs.getToken(app()));
        // Coming back to the front with no stored user makes main finish and start the login
        // screen.
        controller.restart().resume();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), startedClass(main));
    }
}
