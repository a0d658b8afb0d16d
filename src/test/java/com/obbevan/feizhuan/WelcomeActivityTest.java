/*
 * Starts the real WelcomeActivity against the StubServer and checks where it sends the user: no
 * stored login leads to LoginActivity, a login the server knows leads to MainActivity, and an
 * unknown one is wiped before LoginActivity. startAndWait() starts the server, creates the
 * activity, moves the looper clock 1 s and then waits for the next started activity. One test
 * swaps routes for refusals and puts them back in its finally block so later tests in the same JVM
 * see the normal routes.
 */
package com.obbevan.feizhuan;

import static com.obbevan.feizhuan.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.stubserver.StubServer;
import com.obbevan.feizhuan.ui.activity.MainActivity;
import com.obbevan.feizhuan.ui.activity.WelcomeActivity;
import com.obbevan.feizhuan.ui.activity.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start, through the real WelcomeActivity and ApiClient against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private Intent startAndWait(ActivityController<WelcomeActivity> controller) {
        server();
        WelcomeActivity welcome = controller.setup().get();
        // Moves the main looper clock 1 s so delayed posts run before the polling starts.
        idleFor(1000);
        // peek leaves the intent in place, so nextStarted() can still return it.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return nextStarted(welcome);
    }

    @Test
    public void noStoredLoginGoesToLogin() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class);
        Intent next = startAndWait(controller);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The splash closes itself once it has moved on.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void refusedConfigOrUserInfoStillLeavesTheSplash() {
        StubServer server = server();
        StubServer.User user = loggedIn("13900000002");
        // route() returns the route it replaced, which the finally block puts back.
        StubServer.Route config = server.route("/user/getConfig.wckj", r -> {
            throw new StubServer.Refusal(50000, "服务器维护中");
        }), info = null;
        try {
            // A refused config still ends in MainActivity.
            Intent next = startAndWait(Robolectric.buildActivity(WelcomeActivity.class));
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // Refusing the user info instead sends the user to LoginActivity.
            info = server.route("/user/getMyInfo.wckj", r -> {
                throw new StubServer.Refusal(50000, "服务器维护中");
            });
            next = startAndWait(Robolectric.buildActivity(WelcomeActivity.class));
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // That refusal leaves the stored uid in place.
            assertEquals(String.valueOf(user.uid), UserPrefs.getUid(app()));
        } finally {
            server.route("/user/getConfig.wckj", config);
            if (info != null) server.route("/user/getMyInfo.wckj", info);
            // Clears the login so later tests start without one.
            UserPrefs.setUid(app(), "");
            UserPrefs.setToken(app(), "");
        }
    }

    @Test
    public void storedLoginReachesMainWithItsFourTabs() {
        StubServer.User user = loggedIn("13900000001");
        user.headUrl = server().url() + "/files/head.png";
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class);
        Intent next = startAndWait(controller);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        // The head URL from the server ends up in the stored prefs.
        assertEquals(user.headUrl, UserPrefs.getHeadUrl(app()));
        MainActivity main = start(MainActivity.class, next);
        for (int id : new int[]{R.id.rl_task, R.id.rl_publish, R.id.rl_lottery, R.id.rl_mine}) {
            assertTrue(main.findViewById(id).isShown());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_fragmentContent).getVisibility());
    }

    @Test
    public void expiredLoginIsClearedAndGoesToLogin() {
        // A uid the server has no user for, with a token it never issued.
        UserPrefs.setUid(app(), "999999");
        UserPrefs.setToken(app(), "stale");
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class);
        server();
        WelcomeActivity welcome = controller.setup().get();
        idleFor(1000);
        // Waits for the splash to finish, since the stored login is cleared before it moves on.
        waitFor(welcome::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        // Both the uid and the token are reset to "".
        assertEquals("", UserPrefs.getUid(app()));
        assertEquals("", UserPrefs.getToken(app()));
    }
}
