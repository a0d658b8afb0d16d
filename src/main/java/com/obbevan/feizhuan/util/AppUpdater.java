/*
 * Inside the config callback, compares the server's version code with the installed one read
 * through DeviceUtils. The confirm button hands the download URL and a file name to
 * DownLoadService. Rejected or failed config requests leave nothing on screen.
 */
package com.obbevan.feizhuan.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.ConfigBean;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.service.DownLoadService;

/**
 * Fetches the config and, when the server's curVersion is newer than this build, offers to
 * download it through DownLoadService. Does nothing when up to date.
 */
public class AppUpdater {

    public void checkUpdate(final Activity activity) {
        ApiClient.getInstance().getConfig(new ApiClient.ResultCallback<BaseInfo<ConfigBean>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<ConfigBean>> apiResult) {
                final ConfigBean config = apiResult.getData().getResultData();
                // Equal codes count as up to date; the finishing check is needed because the
                // answer arrives asynchronously and a dialog can't be shown on a closing activity.
                if (config.getCurVersion() <= DeviceUtils.getVersionCode(activity) || activity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle("发现新版本")
                        .setMessage(config.getUpdateInfo())
                        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(activity, DownLoadService.class);
                                intent.putExtra("urlApk", config.getUrlDownload());
                                // The file name carries the new version code, so curVersion 12
                                // gives update_12.apk and each version downloads to its own file.
                                intent.putExtra("apkFileName", "update_" + config.getCurVersion() + ".apk");
                                activity.startService(intent);
                            }
                        })
                        .setNegativeButton("以后再说", null)
                        .show();
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<ConfigBean>> apiResult) {
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }
}
