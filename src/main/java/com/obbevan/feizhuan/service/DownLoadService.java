/*
 * Started service that turns an intent's download address and file name into a DownloadManager
 * request saved under the app's APK directory, then stops itself. onStartCommand copies the two
 * extras into fields, and startDownload builds the request from those fields. isInApkDir decides
 * whether startDownload enqueues the request, so a file name cannot place the download outside
 * that directory. Binding is not supported.
 */
package com.obbevan.feizhuan.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.obbevan.feizhuan.util.FileUtil;

import java.io.File;
import java.io.IOException;

public class DownLoadService extends Service {

    private DownloadManager downloadManager;
    String url;
    String fileName;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart after the system killed the process brings no intent, so nothing to enqueue.
        if (intent == null) {
            stopSelf(startId);
            return START_STICKY;
        }
        // Both extras go into fields because startDownload reads them there rather than taking
        // parameters.
        url = intent.getStringExtra("urlApk");
        fileName = intent.getStringExtra("apkFileName");
        startDownload();
        // The DownloadManager carries the download on; the service has nothing left to do.
        stopSelf(startId);
        return START_STICKY;
    }

    private void startDownload() {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(fileName);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setVisibleInDownloadsUi(true);
        // The name is joined to the APK directory; if its resolved path escapes that directory,
        // the method returns with no download and no notification.
        File file=new File(FileUtil.getApkDir(this),fileName);
        if (!isInApkDir(file)) {
            return;
        }
        request.setDestinationUri(Uri.fromFile(file));
        downloadManager.enqueue(request);
    }

    private boolean isInApkDir(File file) {
        try {
            // Appending "." and canonicalizing gives the resolved directory path. The separator
            // added below makes "../x.apk", or a sibling directory whose name starts with the same
            // characters, fail the prefix test, while a plain name like "a.apk" passes.
            String base = new File(FileUtil.getApkDir(this), ".").getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
