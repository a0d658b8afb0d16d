/*
 * Passes one statistics call to ApiClient with the user id stored in UserPrefs, read at each call.
 * The callback's three outcomes all do nothing, so the call is fire-and-forget and failures go
 * unreported.
 */
package com.obbevan.feizhuan.util;

import android.content.Context;

import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;

/**
 * Sends one statistics event (statype) for a task or banner; the answer is ignored.
 */
public class InfoUploader {

    public static void upload(String statype, Context context, String taskId, String bannerId) {
        ApiClient.getInstance().sendStat(statype, UserPrefs.getUid(context), taskId, bannerId, new ApiClient.ResultCallback<BaseInfo<String>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> apiResult) {
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<String>> apiResult) {
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }
}
