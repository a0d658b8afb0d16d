package com.obbevan.feizhuan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.app.DownloadManager;
import android.app.usage.UsageStatsManager;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.service.DownLoadService;
import com.obbevan.feizhuan.stubserver.StubServer;
import com.sydanex.zhuandui.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowUsageStatsManager;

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

    /** As on a phone, the public folders (Pictures) lie in external storage, which the FileProvider's paths cover.
     *  FileProvider keeps the roots it found in a static cache, and Robolectric gives each test new directories. */
    public static void publicFoldersInExternalStorage() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** The end of a pull-down on a SwipeRefreshLayout: its spinner shows and its refresh listener runs
     *  (Robolectric never runs the spinner animation whose end calls the listener). */
    public static void pull(View swipe) throws ReflectiveOperationException {
        ((SwipeRefreshLayout) swipe).setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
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

    // ---- the device's parts (download, install, foreground app, gallery), for tests and the launcher ----

    /** Runs the last started DownLoadService, fetches what it enqueued into its destination, announces the end. */
    public static void download() throws Exception {
        Intent started = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) started = i;
        if (started == null) fail("no service started");
        Robolectric.buildService(DownLoadService.class, started).create().startCommand(0, 1);
        DownloadManager dm = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        long id = shadowOf(dm).getRequestCount() - 1;
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, new File(shadowOf(request).getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    /** Installs a package with a launcher activity and sends PACKAGE_ADDED for it. */
    public static void installed(String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
    }

    /** Usage stats name pkg as the app used last (the one in the foreground). */
    public static void foreground(String pkg) {
        long now = System.currentTimeMillis();
        shadowOf((UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_MONTHLY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(now - 3600000)
                        .setLastTimeStamp(now + 3600000).setLastTimeUsed(now + 3600000).build());
    }

    /** The gallery's answer to the activity's pending pick: n new images as file:// URIs. */
    public static void pick(Activity activity, int n) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        if (asked == null || !Intent.ACTION_GET_CONTENT.equals(asked.intent.getAction())) fail("no picker open");
        Intent data = new Intent();
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("shot", ".png", app().getCacheDir());
            Files.write(f.toPath(), ("image " + i + " of " + f.getName()).getBytes("UTF-8"));
            if (data.getClipData() == null) data.setClipData(ClipData.newRawUri("", Uri.fromFile(f)));
            else data.getClipData().addItem(new ClipData.Item(Uri.fromFile(f)));
        }
        shadowOf(activity).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, data);
    }
}
