/*
 * Lists one of three kinds of tasks for the current user, chosen by the "type" intent extra.
 * initView sets the title, sets up pull-to-refresh and load-more, and starts the first load.
 * loadTasks sends one of three ApiClient requests: type 0 is paged by pageNo, while types 1 and 2
 * fetch everything and go through onTasksLoaded. Every success rebuilds the adapter over the
 * shared taskList, so the rows on screen and the item-click positions always refer to the same
 * list. Refresh resets pageNo to 1 before loading, and load-more adds one to it.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.MyTaskBean;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.ui.activity.BaseActivity;
import com.obbevan.feizhuan.ui.activity.task.TaskDetailActivity;
import com.obbevan.feizhuan.ui.adapter2.MyTaskAdapter;
import com.obbevan.feizhuan.ui.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the Activity to show tasks of various types as user specified:
 *
 * <ol>
 *     <li>Published Tasks: list the tasks that current user had published.</li>
 *     <li>Started Tasks: list the tasks that current user had started but not finished.</li>
 *     <li>Completed Tasks: list the tasks that current user had finished.</li>
 * </ol>
 */
public class MyTaskListActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tx)
    TextView titleTx;
    @BindView(R.id.title_bg)
    RelativeLayout titleBg;
    @BindView(R.id.myListView)
    ListView myListView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshView swipeRefresh;

    /**
     * Read from the intent in initView. Only 0, 1 and 2 choose a request in loadTasks.
     */
    private int taskType;
    /**
     * Backing list shared with the adapter. A successful first-page load clears it and refills it
     * in place; a later page of type 0 is appended.
     */
    private List<MyTaskBean.TaskBean> taskList = new ArrayList<>();
    /**
     * A new adapter is built over taskList after each successful load.
     */
    private MyTaskAdapter adapter;
    /**
     * Starts at 1. Only the type 0 request sends it, along with a fixed page size of 10.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_task_list;
    }

    @Override
    protected void initView() {
        setStatusBar(defaultColor, false);
        titleBg.setBackgroundColor(defaultColor);
        // Defaults to -1 when the extra is missing, which leads to the default branch below.
        taskType = getIntent().getIntExtra("type", -1);
        switch (taskType) {
            case 0:
                titleTx.setText("我发布的任务");
                break;
            case 1:
                titleTx.setText("未完成的任务");
                break;
            case 2:
                titleTx.setText("已完成的任务");
                break;
            // finish() only schedules the close, so the rest of initView still runs. loadTasks
            // then matches no case and sends no request.
            default:
                finish();
                break;
        }
        // setup swipeRefreshLayout
        swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary)
        );
        // The refresh and load-more listeners are registered before the first load, so gestures
        // during that load go through the same paths.
        setupRefresh();

        loadTasks();

        // position indexes taskList directly, which works because the adapter is built over that
        // same list. The id is sent as a String by joining it to an empty string.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyTaskListActivity.this, TaskDetailActivity.class);
                intent.putExtra("taskId", "" + taskList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Picks the request by taskType. Each callback clears the refresh spinner, including on error
     * or rejection. Only success paths also clear the load-more state and touch the list.
     */
    private void loadTasks() {
        switch (taskType) {
            case 0:
                ApiClient.getInstance().getMyTasks(UserPrefs.getUid(this), 10, pageNo, new ApiClient.ResultCallback<BaseInfo<MyTaskBean>>() {
                    @Override
                    public void onSuccess(final ApiClient.ApiResult<BaseInfo<MyTaskBean>> response) {
                        swipeRefresh.setRefreshing(false);
                        swipeRefresh.setLoading(false);
                        MyTaskBean myTaskBean = response.getData().getResultData();
                        // An empty page shows a toast and leaves the list as it is. For example,
                        // if page 3 comes back empty, the rows from pages 1 and 2 stay on screen.
                        if (myTaskBean.getTask().size() == 0) {
                            showToast("没有任务记录");
                        } else {
                            // Later pages are appended to the rows already shown.
                            if (pageNo == 1) taskList.clear();
                            taskList.addAll(myTaskBean.getTask());
                            adapter = new MyTaskAdapter(taskType, taskList, MyTaskListActivity.this);
                            myListView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // On a failure or rejection the list and pageNo are not changed.
                    @Override
                    public void onError(final Throwable t) {
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onRejected(final ApiClient.ApiResult<BaseInfo<MyTaskBean>> response) {
                        swipeRefresh.setRefreshing(false);
                    }
                });
                break;
            case 1:
                // Types 1 and 2 send no page number, so each load returns the full set.
                ApiClient.getInstance().getUnfinishedTasks(UserPrefs.getUid(this), new ApiClient.ResultCallback<BaseInfo<List<MyTaskBean.TaskBean>>>() {
                    @Override
                    public void onSuccess(ApiClient.ApiResult<BaseInfo<List<MyTaskBean.TaskBean>>> response) {
                        onTasksLoaded(response);
                    }

                    @Override
                    public void onError(final Throwable t) {
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onRejected(final ApiClient.ApiResult<BaseInfo<List<MyTaskBean.TaskBean>>> response) {
                        swipeRefresh.setRefreshing(false);
                    }
                });
                break;
            case 2:
                ApiClient.getInstance().getCompletedTasks(UserPrefs.getUid(this), new ApiClient.ResultCallback<BaseInfo<List<MyTaskBean.TaskBean>>>() {
                    @Override
                    public void onSuccess(ApiClient.ApiResult<BaseInfo<List<MyTaskBean.TaskBean>>> response) {
                        onTasksLoaded(response);
                    }

                    @Override
                    public void onError(final Throwable t) {
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onRejected(final ApiClient.ApiResult<BaseInfo<List<MyTaskBean.TaskBean>>> response) {
                        swipeRefresh.setRefreshing(false);
                    }
                });
                break;
        }
    }

    /**
     * Used by types 1 and 2. Unlike type 0, it always clears and refills taskList whatever pageNo
     * is, so load-more here just reloads the same full list. An empty result keeps the old rows
     * and shows a toast.
     */
    private void onTasksLoaded(final ApiClient.ApiResult<BaseInfo<List<MyTaskBean.TaskBean>>> response) {
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setLoading(false);
        List<MyTaskBean.TaskBean> tasks = response.getData().getResultData();
        if (tasks.size() == 0) {
            showToast("没有任务记录");
        } else {
            taskList.clear();
            taskList.addAll(tasks);
            adapter = new MyTaskAdapter(taskType, taskList, MyTaskListActivity.this);
            myListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The counter is raised before the request, so the type 0 load asks for the next page.
     */
    private void loadNextPage() {
        pageNo = pageNo + 1;
        loadTasks();
    }

    /**
     * Public, so code outside this class can restart loading from page 1. Swipe-to-refresh uses it
     * as well.
     */
    public void refreshFromStart() {
        pageNo = 1;
        loadTasks();
    }

    /**
     * Pull-down goes to refreshFromStart and reaching the end goes to loadNextPage. Both call
     * loadTasks, so the same type switch applies.
     */
    private void setupRefresh() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFromStart();
            }
        });
        swipeRefresh.setOnLoadMoreListener(new SwipeRefreshView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
    }
}
