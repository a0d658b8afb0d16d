/*
 * Shows a paged, pull-to-refresh list of tasks for one type, taken from the "title" and "typeId"
 * intent extras, and opens TaskDetailActivity for the tapped task. initView builds the adapter
 * over taskList, installs the refresh and load-more listeners and requests page 1. Each request
 * asks for 10 items of page pageNo, appends them to taskList and updates totalPages from the
 * response. A refresh resets to page 1 and empties the list first, a load-more advances pageNo,
 * and onRequestFailed undoes that advance when the request fails.
 */
package com.obbevan.feizhuan.ui.activity.task;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.task.MoreTaskBean;
import com.obbevan.feizhuan.ui.adapter2.MoreTaskListAdapter;
import com.obbevan.feizhuan.ui.activity.BaseActivity;
import com.obbevan.feizhuan.ui.view.SwipeRefreshView;

import java.util.ArrayList;

public class MoreTaskActivity extends BaseActivity {
    @BindView(R.id.leftImg)
    ImageView leftImg;
    @BindView(R.id.centerTv)
    TextView centerTv;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshView swipeRefresh;
    private String title;
    private String typeId;
    private MoreTaskListAdapter adapter;

    /**
     * 1-based number of the page most recently requested, which also decides which spinner a
     * response stops.
     */
    private int pageNo = 1;
    /**
     * Starts at 1, so a load-more before any response moves pageNo to 2, finds it past the total
     * and only shows the toast.
     */
    private int totalPages = 1;
    /**
     * The adapter holds this same list, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<MoreTaskBean.TaskBean> taskList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_task;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        typeId = getIntent().getStringExtra("typeId");
        centerTv.setText(title);
        adapter = new MoreTaskListAdapter(taskList, this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MoreTaskActivity.this, TaskDetailActivity.class);
                // The id is turned into a string by concatenation, because the detail screen
                // receives it as a String extra.
                intent.putExtra("taskId", "" + taskList.get(position).getId());
                startActivity(intent);
            }
        });
        setListeners();
        // The first load runs with pageNo 1, so its success stops the refresh spinner.
        requestTasks();
    }

    private void setListeners() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        swipeRefresh.setOnLoadMoreListener(new SwipeRefreshView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    private void loadMore() {
        // Incremented before the check. With totalPages at 3 and pageNo 3, pageNo becomes 4 and
        // only the toast shows.
        pageNo++;
        if (pageNo <= totalPages) {
            requestTasks();
        } else {
            showToast("没有更多数据了");
            swipeRefresh.setLoading(false);
        }
    }

    private void refreshData() {
        pageNo = 1;
        // The old rows are cleared before page 1 is requested, because results are always
        // appended; otherwise the first page would show up after the stale items.
        taskList.clear();
        adapter.notifyDataSetChanged();
        requestTasks();
    }

    private void requestTasks() {
        // The page size is fixed at "10", and the page number and uid are sent as strings.
        ApiClient.getInstance().getMoreTasks("10", "" + pageNo, UserPrefs.getUid(this), typeId,
                new ApiClient.ResultCallback<BaseInfo<MoreTaskBean>>() {
                    @Override
                    public void onSuccess(ApiClient.ApiResult<BaseInfo<MoreTaskBean>> result) {
                        MoreTaskBean moreTaskBean = result.getData().getResultData();
                        // A null result leaves the list unchanged and counts as a failed request.
                        if (moreTaskBean != null) {
                            // Page 1 can only come from the initial load or a refresh, so it stops
                            // the refresh spinner, while later pages stop the load-more spinner.
                            if (pageNo == 1) {
                                swipeRefresh.setRefreshing(false);
                            } else {
                                swipeRefresh.setLoading(false);
                            }
                            // totalPages is refreshed on every success, so the next loadMore
                            // compares against the latest count the server reported.
                            totalPages = moreTaskBean.getTotalPages();
                            // The new page is appended after the existing rows, so page 2 with 10
                            // items turns 10 rows into 20.
                            taskList.addAll(moreTaskBean.getTask());
                            adapter.notifyDataSetChanged();
                        } else {
                            onRequestFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network errors and rejected responses are handled the same way as a null
                        // result.
                        onRequestFailed();
                    }

                    @Override
                    public void onRejected(ApiClient.ApiResult<BaseInfo<MoreTaskBean>> result) {
                        onRequestFailed();
                    }
                });
    }

    /**
     * Stops both spinners; a failed load-more steps pageNo back so the next one asks for the same
     * page.
     */
    private void onRequestFailed() {
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setLoading(false);
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    @OnClick({R.id.leftImg})
    public void onClick(View v) {
        // Only leftImg closes the screen, and other ids are ignored.
        switch (v.getId()) {
            case R.id.leftImg:
                finish();
                break;
        }
    }
}
