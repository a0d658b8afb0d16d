/*
 * Drives a claimed task through its four steps in TaskDetailActivity against the StubServer,
 * playing the device's side (download, package install, foreground app, gallery pick) through
 * TestSupport. Each test calls open() first; it sets the shared server, task and claimed fields
 * that step() reads back. Step states are read from the server's claim record under the server's
 * lock, the same lock open() writes under. What the activity did is seen in the state button's
 * label and in the latest toast.
 */
package com.obbevan.feizhuan;

import static com.obbevan.feizhuan.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevan.feizhuan.service.DownLoadService;
import com.obbevan.feizhuan.stubserver.StubServer;
import com.obbevan.feizhuan.ui.activity.task.TaskDetailActivity;
import com.obbevan.feizhuan.util.FileUtil;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The download, install, run and screenshot steps of a claimed task in TaskDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class TaskStepsTest {
    /**
     * Package the task asks for; installed() and foreground() announce this same name so the
     * activity recognises it.
     */
    private static final String PKG = "com.example.steps";
    /**
     * Served as the task's apk; the download test expects the decrypted file to hold exactly these
     * bytes.
     */
    private static final byte[] APK = "a task package".getBytes();
    /**
     * Set by open() and read by step(), so open() must run before step() is called.
     */
    private StubServer server;
    private StubServer.Task task;
    private StubServer.UserTask claimed;

    /** A new user who claimed a new task (offline, so no list shows it) with its first `done` steps done; its detail. */
    private TaskDetailActivity open(String mobile, String urlApk, int done) {
        server = server();
        StubServer.User user = loggedIn(mobile);
        synchronized (server) {
            task = new StubServer.Task();
            // Next id after the tasks already on the server, so tasks from earlier tests in the
            // same JVM keep their own ids.
            task.id = server.tasks.size() + 1;
            task.userId = user.uid;
            task.state = 0;
            task.name = "步骤任务";
            task.number = 5;
            task.addTime = System.currentTimeMillis();
            task.endTime = task.addTime + 86400000L;
            // Null means serve APK as a new file; any other value, even "", is used as the URL as
            // given.
            task.urlApk = urlApk == null ? server.putFile(".apk", APK) : urlApk;
            task.packageName = PKG;
            for (int i = 0; i < 4; i++) {
                StubServer.Step st = new StubServer.Step();
                // Distinct ids per task while there are fewer than ten steps, e.g. task 3 gives
                // 900030 to 900033.
                st.id = 900000 + task.id * 10 + i;
                st.type = i + 1;
                st.title = "步骤" + st.type;
                // Only the run step (type 3) carries an elapsed time; the run test keeps idling
                // until the server marks that step done.
                st.elapsedTime = st.type == 3 ? 10 : 0;
                task.steps.add(st);
            }
            server.tasks.add(task);
            claimed = new StubServer.UserTask();
            claimed.uid = user.uid;
            claimed.taskId = task.id;
            claimed.state = done > 0 ? 1 : 0;
            // Marks the first `done` steps with 2, the value the tests treat as finished; done = 2
            // marks types 1 and 2.
            for (int i = 0; i < done; i++) claimed.steps.put(task.steps.get(i).id, 2);
            server.userTasks.add(claimed);
        }
        TaskDetailActivity a = start(TaskDetailActivity.class, new Intent(app(), TaskDetailActivity.class).putExtra("taskId", "" + task.id));
        // The detail comes from the server asynchronously, so the step rows appear only after its
        // answer is handled.
        waitFor(() -> ((LinearLayout) a.findViewById(R.id.ll_steps)).getChildCount() > 0);
        return a;
    }

    /**
     * The claim's state of the step with this 1-based type, or null when the app has not reported
     * it.
     */
    private Integer step(int type) {
        synchronized (server) {
            return claimed.steps.get(task.steps.get(type - 1).id);
        }
    }

    private static Button button(TaskDetailActivity a) {
        return a.findViewById(R.id.btn_state);
    }

    /**
     * Fails after 10 s if the latest toast never matches the text.
     */
    private void tapAndWaitFor(TaskDetailActivity a, String toast) {
        button(a).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadStepFetchesDecryptsAndReports() throws Exception {
        TaskDetailActivity a = open("13500000001", null, 0);
        assertEquals("下载", button(a).getText().toString());
        button(a).performClick();
        // The label changes at once on the tap, before anything is fetched.
        assertEquals("下载中", button(a).getText().toString());
        download();
        waitFor(() -> Integer.valueOf(2).equals(step(1)) && "安装".equals(button(a).getText().toString()));
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        // The file name without folder or extension, e.g. ".../files/7.apk" gives "7".
        String name = task.urlApk.substring(task.urlApk.lastIndexOf('/') + 1, task.urlApk.lastIndexOf('.'));
        assertArrayEquals(APK, Files.readAllBytes(new File(FileUtil.getApkDir(app()), name + "_jm.apk").toPath()));
        // A second completion, without a download id, must only toast that the step is already
        // submitted.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        waitFor(() -> "该步骤已提交".equals(ShadowToast.getTextOfLatestToast()));
        // The system restarts the sticky service without an intent.
        Robolectric.buildService(DownLoadService.class).create().get().onStartCommand(null, 0, 2);
    }

    @Test
    public void downloadStepChecksItsUrl() {
        // Neither an empty URL nor one not ending in .apk may start the download service, as the
        // last assertion checks.
        tapAndWaitFor(open("13500000002", "", 0), "下载地址为空");
        tapAndWaitFor(open("13500000003", server().url() + "/files/1.png", 0), "下载地址无效");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void installStepDownloadsAgainWhenMissingThenReportsTheAddedPackage() throws Exception {
        // With only the download step done, the apk is not on disk in this test's fresh
        // directories, so the first tap fetches it again.
        TaskDetailActivity a = open("13500000004", null, 1);
        assertEquals("安装", button(a).getText().toString());
        tapAndWaitFor(a, "安装包不存在,正在重新下载安装包");
        download();
        // The regex keeps the digits of the file name, e.g. ".../7.apk" becomes "7_jm.apk"; it
        // matches only numeric names.
        File decrypted = new File(FileUtil.getApkDir(app()), task.urlApk.replaceAll(".*/(\\d+)\\.apk", "$1_jm.apk"));
        waitFor(() -> decrypted.length() == APK.length);
        Thread.sleep(300);
        idleFor(1000);
        // Downloading again must not report the install step.
        assertNull(step(2));
        // With the file now present, the tap opens the system installer on the decrypted file.
        button(a).performClick();
        Intent installer = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(decrypted.getPath(), installer.getData().getPath());
        // The PACKAGE_ADDED broadcast for PKG is what reports the install step.
        installed(PKG);
        waitFor(() -> Integer.valueOf(2).equals(step(2)) && "运行".equals(button(a).getText().toString()));
        assertEquals("安装完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void runStepCountsForegroundTimeThenReports() {
        TaskDetailActivity a = open("13500000005", null, 2);
        assertEquals("运行", button(a).getText().toString());
        // Before the package exists, tapping run only toasts that the app is not installed.
        tapAndWaitFor(a, "未检测到该应用，请先安装");
        installed(PKG);
        foreground(PKG);
        button(a).performClick();
        assertEquals(PKG, nextStarted(a).getComponent().getPackageName());
        // waitFor only runs pending messages without moving the looper clock, so this loop
        // advances it 50 ms at a time for delayed work to fire, up to 20 s of real time.
        long until = System.currentTimeMillis() + 20000;
        while (!Integer.valueOf(2).equals(step(3)) && System.currentTimeMillis() < until) idleFor(50);
        waitFor(() -> "截图".equals(button(a).getText().toString()));
        assertEquals("运行完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenshotStepUploadsThePickedImagesForReview() throws Exception {
        TaskDetailActivity a = open("13500000006", null, 3);
        assertEquals("截图", button(a).getText().toString());
        button(a).performClick();
        // Picking no image gives a toast and uploads nothing.
        pick(a, 0);
        assertEquals("请选择截图", ShadowToast.getTextOfLatestToast());
        idleFor(1000);
        button(a).performClick();
        pick(a, 2);
        // After the upload the step goes to 0 and the label to the under-review text.
        waitFor(() -> Integer.valueOf(0).equals(step(4)) && "审核中".equals(button(a).getText().toString()));
        // Uploaded URLs per slot: slot 1 serves the second picked image, whose text starts "image
        // 1", and slot 2 stays "" because only two images were picked.
        String[] shots = claimed.shots.get(task.steps.get(3).id);
        try (Scanner in = new Scanner(new URL(shots[1]).openStream(), "UTF-8")) {
            assertEquals("image", in.next());
            assertEquals("1", in.next());
        }
        assertEquals("", shots[2]);
    }

    @Test
    public void failedReviewWaitsForTheButtonToUploadAgain() throws Exception {
        TaskDetailActivity first = open("13500000007", null, 3);
        synchronized (server) {
            // Resets the screenshot step to 0 before the failed review so the server has a
            // submitted step to reject.
            claimed.steps.put(task.steps.get(3).id, 0);
            server.review(claimed.uid, task.id, false, "截图不清晰");
        }
        // A new activity loads the rejected state from the server on start.
        first.finish();
        TaskDetailActivity a = start(TaskDetailActivity.class, new Intent(app(), TaskDetailActivity.class).putExtra("taskId", "" + task.id));
        waitFor(() -> "审核失败，重新上传".equals(button(a).getText().toString()));
        // The failed state alone must not open the picker; only the button does.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // The review's reason is shown in tv_desc2.
        assertEquals("截图不清晰", ((TextView) a.findViewById(R.id.tv_desc2)).getText().toString());
        button(a).performClick();
        pick(a, 1);
        waitFor(() -> Integer.valueOf(0).equals(step(4)) && "审核中".equals(button(a).getText().toString()));
    }
}
