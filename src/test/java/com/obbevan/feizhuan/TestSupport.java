package com.obbevan.feizhuan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.stubserver.StubServer;
import com.sydanex.zhuandui.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the tests: the replacement server (started once per JVM), waiting, a stored login. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The replacement server; also gives the device the Android id a phone has (the app's uuid field). */
    public static StubServer server() {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        return StubServer.start();
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (server answers arrive as posted messages) until the condition holds, 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("condition not met in 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A new user of the server, logged in: stores uid and token the way LoginActivity does. */
    public static StubServer.User loggedIn(String mobile) {
        StubServer.User user = server().addUser(mobile, "secret1");
        user.token = "token" + user.uid;
        UserPrefs.setUid(app(), String.valueOf(user.uid));
        UserPrefs.setToken(app(), user.token);
        return user;
    }

    /** The next activity the given one started, or fails. */
    public static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) fail(activity.getClass().getSimpleName() + " started no activity");
        return next;
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The WeChat app's delivery of an auth answer (state "wechat_regedit") to WXEntryActivity. */
    public static Intent wechatAuthAnswer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_regedit";
        Bundle b = new Bundle();
        resp.toBundle(b);
        Intent i = new Intent(app(), WXEntryActivity.class).putExtras(b);
        i.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        i.putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm");
        i.putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(null, 0, "com.tencent.mm"));
        return i;
    }
}
