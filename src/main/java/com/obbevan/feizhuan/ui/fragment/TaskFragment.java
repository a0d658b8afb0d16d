/*
 * Fills the home tab from four independent requests started in onActivityCreated: banners,
 * category tiles, time tasks and the home task list. Each success callback replaces its data in a
 * list the matching adapter already holds, then refreshes the view. The task list is the
 * exception: it is turned into row views that are added straight to a LinearLayout. Failures and
 * rejections are ignored, so the screen keeps whatever it showed before. The sign, invite, duobao
 * and more-time-tasks entries route through onClick.
 */
package com.obbevan.feizhuan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.BannerBean;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.task.IndexTaskBean;
import com.obbevan.feizhuan.bean.task.IndexTaskCrossBean;
import com.obbevan.feizhuan.bean.task.TimeTaskBean;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.ui.activity.WebActivity;
import com.obbevan.feizhuan.ui.activity.task.DuobaoActivity;
import com.obbevan.feizhuan.ui.activity.task.InviteActivity;
import com.obbevan.feizhuan.ui.activity.task.SignActivity;
import com.obbevan.feizhuan.ui.activity.task.TaskDetailActivity;
import com.obbevan.feizhuan.ui.activity.task.TimeTaskActivity;
import com.obbevan.feizhuan.ui.adapter2.IndexCrossTaskAdapter;
import com.obbevan.feizhuan.ui.adapter2.IndexTaskListAdapter;
import com.obbevan.feizhuan.ui.adapter2.TimeTaskGridAdapter;
import com.obbevan.feizhuan.ui.view.BannerView;
import com.obbevan.feizhuan.util.InfoUploader;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: banners, task categories, the first time tasks, the home task list, and the sign,
 * invite and duobao entries. A banner opens its url in WebActivity; tasks open TaskDetailActivity.
 */
public class TaskFragment extends BaseFragment {
    private BannerView bvBanner;
    private LinearLayout llTask;
    private IndexCrossTaskAdapter crossAdapter;
    private TimeTaskGridAdapter timeAdapter;
    private IndexTaskListAdapter taskAdapter;
    /**
     * These lists are handed to the adapters in initViews and must never be reassigned: the
     * loaders clear and refill these same instances, so the adapters see the change after
     * notifyDataSetChanged.
     */
    private List<IndexTaskCrossBean> crossTasks = new ArrayList<>();
    private List<TimeTaskBean.TaskBean> timeTasks = new ArrayList<>();
    private List<IndexTaskBean.TaskBean> tasks = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initViews(View rootView) {
        bvBanner = (BannerView) rootView.findViewById(R.id.bv_banner);
        bvBanner.setParentView((ViewGroup) rootView);
        llTask = (LinearLayout) rootView.findViewById(R.id.ll_task);
        crossAdapter = new IndexCrossTaskAdapter(crossTasks, getContext());
        ((GridView) rootView.findViewById(R.id.gv_cross)).setAdapter(crossAdapter);
        timeAdapter = new TimeTaskGridAdapter(timeTasks, getContext());
        ((GridView) rootView.findViewById(R.id.gv_time)).setAdapter(timeAdapter);
        // taskAdapter is never attached to an AdapterView; loadTasks only calls its getView to
        // build each row.
        taskAdapter = new IndexTaskListAdapter(tasks, getContext());
        // The fragment itself is the listener for these four views, and onClick tells them apart
        // by id.
        for (int id : new int[]{R.id.tv_sign, R.id.tv_invite, R.id.tv_duobao, R.id.tv_time_more}) {
            rootView.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The four requests run independently, and their replies may arrive in any order. Each
        // callback touches only its own list and view, and all of them rely on the views and
        // adapters set in initViews.
        loadBanners();
        loadCrossTasks();
        loadTimeTasks();
        loadTasks();
    }

    @Override
    public void onClick(View view) {
        // Any id other than these four falls through and does nothing.
        switch (view.getId()) {
            case R.id.tv_sign:
                startActivity(new Intent(getContext(), SignActivity.class));
                break;
            case R.id.tv_invite:
                startActivity(new Intent(getContext(), InviteActivity.class));
                break;
            case R.id.tv_duobao:
                startActivity(new Intent(getContext(), DuobaoActivity.class));
                break;
            case R.id.tv_time_more:
                startActivity(new Intent(getContext(), TimeTaskActivity.class));
                break;
        }
    }

    private void loadBanners() {
        ApiClient.getInstance().getBanners(new ApiClient.ResultCallback<BaseInfo<List<BannerBean>>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<List<BannerBean>>> response) {
                // A reply that arrives after the view is gone (screen left) has nowhere to go.
                if (getView() == null) {
                    return;
                }
                // The reply's list goes straight into a new BannerAdapter, which replaces any
                // earlier one; there is no separate check here for a null or empty list.
                bvBanner.setAdapter(new BannerView.BannerAdapter<BannerBean>(getContext(), response.getData().getResultData()) {
                    @Override
                    public void bindView(View view, int position, final BannerBean item) {
                        // Glide loads the image address into the banner view and shows
                        // R.drawable.nopic if the load fails.
                        Glide.with(getContext()).load(item.getImg()).error(R.drawable.nopic).into((ImageView) view);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Before the page opens, the click is reported through
                                // InfoUploader with "1", an empty string and the banner id turned
                                // into text by "" + id.
                                InfoUploader.upload("1", getContext(), "", "" + item.getId());
                                Intent intent = new Intent(getContext(), WebActivity.class);
                                // The banner's url is passed under the "url" extra.
                                intent.putExtra("url", item.getUrl());
                                startActivity(intent);
                            }
                        });
                    }
                });
            }

            // An error or a rejected reply is dropped silently, which leaves the banner unchanged.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<List<BannerBean>>> response) {
            }
        });
    }

    private void loadCrossTasks() {
        ApiClient.getInstance().getCrossTasks(new ApiClient.ResultCallback<BaseInfo<List<IndexTaskCrossBean>>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<List<IndexTaskCrossBean>>> response) {
                // Clearing first means a repeated reply replaces the tiles instead of appending
                // duplicates; addAll needs a non-null result list.
                crossTasks.clear();
                crossTasks.addAll(response.getData().getResultData());
                crossAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<List<IndexTaskCrossBean>>> response) {
            }
        });
    }

    /**
     * The fixed string arguments and the stored user id are passed as they are, and only the
     * reply's task list is used.
     */
    private void loadTimeTasks() {
        // One row of the grid; TimeTaskActivity lists them all.
        ApiClient.getInstance().getTimeTask("4", "1", "18", UserPrefs.getUid(getContext()), new ApiClient.ResultCallback<BaseInfo<TimeTaskBean>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<TimeTaskBean>> response) {
                // The old time-task rows are replaced in the shared list; getResultData() and its
                // task list must both be non-null here.
                timeTasks.clear();
                timeTasks.addAll(response.getData().getResultData().getTask());
                timeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<TimeTaskBean>> response) {
            }
        });
    }

    /**
     * Requests the home task list with fixed arguments and the stored user id. Unlike the grids,
     * its rows are built by hand below.
     */
    private void loadTasks() {
        ApiClient.getInstance().getIndexTask("10", "1", UserPrefs.getUid(getContext()), new ApiClient.ResultCallback<BaseInfo<IndexTaskBean>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<IndexTaskBean>> response) {
                // A reply that arrives after the view is gone (screen left) has nowhere to go.
                if (getView() == null) {
                    return;
                }
                // taskAdapter was built over this same list, so refilling the list first lets
                // getView(i, ...) see the new rows.
                tasks.clear();
                tasks.addAll(response.getData().getResultData().getTask());
                // Rows go straight into the scroll view's column, so every row shows and scrolls with the page.
                llTask.removeAllViews();
                for (int i = 0; i < tasks.size(); i++) {
                    // null is passed as convertView because no view is recycled here; each row
                    // becomes a new child of llTask.
                    View row = taskAdapter.getView(i, null, llTask);
                    // The id is copied into a final String so the click listener can capture it,
                    // and it is sent as the "taskId" extra; for example, id 42 becomes "42".
                    final String taskId = "" + tasks.get(i).getId();
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), TaskDetailActivity.class);
                            intent.putExtra("taskId", taskId);
                            startActivity(intent);
                        }
                    });
                    llTask.addView(row);
                }
            }

            // An error or a rejection leaves the previous rows in place.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<IndexTaskBean>> response) {
            }
        });
    }
}
