/*
 * Holds the Activity it is built with and uses it after the asynchronous task-type request
 * answers, both to build the picker and to start the next screen. The dialog can only appear from
 * the success callback; a rejected or failed request shows nothing.
 */
package com.obbevan.feizhuan.ui.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.publish.TaskTypeListBean;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.ui.activity.publish.ReleaseActivity;

import java.util.List;

/**
 * Lists the publishable task types; picking one opens ReleaseActivity with that type's content.
 */
public class PublishDialog {
    private Activity activity;

    public PublishDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        ApiClient.getInstance().getTaskTypeList(new ApiClient.ResultCallback<BaseInfo<List<TaskTypeListBean>>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<List<TaskTypeListBean>>> apiResult) {
                final List<TaskTypeListBean> types = apiResult.getData().getResultData();
                // The answer can arrive after the screen has begun closing, and a dialog can't be
                // shown on a finishing activity, so it returns here.
                if (activity.isFinishing()) {
                    return;
                }
                // Titles are copied in list order so the dialog's which index maps straight back
                // to types.get(which); tapping the third title sends the third type's content.
                String[] titles = new String[types.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = types.get(i).getTitle();
                }
                new AlertDialog.Builder(activity)
                        .setTitle("选择任务类型")
                        .setItems(titles, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(activity, ReleaseActivity.class);
                                intent.putExtra("content", types.get(which).getContent());
                                activity.startActivity(intent);
                            }
                        })
                        .show();
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<List<TaskTypeListBean>>> apiResult) {
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }
}
