/*
 * Shows a paged list of tasks fetched from the server, with pull-to-refresh and load-more. A
 * refresh resets page to 1 and a load-more increments it; requestTasks then sends the current
 * page. Its callback either replaces the list on page 1 or appends on later pages, then tells the
 * adapter. Any failure stops both spinners and, past page 1, steps page back. The tasks list is
 * shared with the adapter and only changed in place.
 */
package com.obbevan.feizhuan.ui.activity.task;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.task.TimeTaskBean;
import com.obbevan.feizhuan.ui.adapter2.TimeTaskListAdapter;
import com.obbevan.feizhuan.ui.activity.BaseActivity;
import com.obbevan.feizhuan.ui.view.BannerView;
import com.obbevan.feizhuan.ui.view.SwipeRefreshView;

import java.util.ArrayList;

public class TimeTaskActivity extends BaseActivity {

    @BindView(R.id.leftImg)
    ImageView leftImg;
    @BindView(R.id.centerTv)
    TextView centerTv;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.bv_banner)
    BannerView bvBanner;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshView swipeRefresh;

    private TimeTaskListAdapter adapter;
    /**
     * The adapter holds this same list instance, so the list is cleared and appended to rather
     * than reassigned.
     */
    private ArrayList<TimeTaskBean.TaskBean> tasks = new ArrayList<>();
    /**
     * One-based number of the page last requested; it is moved before each request and rolled back
     * by onRequestFailed.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_task;
    }

    @Override
    protected void initView() {

        swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The same color is passed for every slot, so the spinner shows a single color.
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary));

        adapter = new TimeTaskListAdapter(tasks, this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TimeTaskActivity.this, TaskDetailActivity.class);
                // The id is sent as a string extra under the key taskId; position indexes tasks
                // directly, so the list and the adapter must stay in step.
                intent.putExtra("taskId", "" + tasks.get(position).getId());
                startActivity(intent);
            }
        });
        // Listeners are attached before the first request, so a pull during the initial load goes
        // through reloadFirstPage.
        addPlaceholderItems();
        setListeners();
        requestTasks();
        centerTv.setText("限量任务");

    }


    private void addPlaceholderItems() {
        // Inflates eight copies of item_time into llTime with no parent and no data bound to them.
        for (int i = 0; i < 8; i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_time, null);
            llTime.addView(item);
        }
    }

    private void setListeners() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });
        swipeRefresh.setOnLoadMoreListener(new SwipeRefreshView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
    }

    private void reloadFirstPage() {
        page = 1;
        requestTasks();
    }

    private void loadNextPage() {
        // Incremented before the request; for example, on page 2 this asks for page 3, and a
        // failed reply brings it back to 2.
        page++;
        requestTasks();
    }

    @Override
    @OnClick({R.id.leftImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftImg:
                finish();
                break;
        }
    }

    private void requestTasks() {
        // The current page is sent as a decimal string alongside the other fixed arguments and the
        // stored user id.
        ApiClient.getInstance().getTimeTask("10",""+page,"18", UserPrefs.getUid(this), new ApiClient.ResultCallback<BaseInfo<TimeTaskBean>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<TimeTaskBean>> response) {
                TimeTaskBean resultData = response.getData().getResultData();
                // A null resultData leaves the list unchanged and counts as a failed request.
                if (resultData != null) {
                    // Page 1 replaces the list and stops the refresh spinner; later pages keep the
                    // earlier rows and stop the load-more indicator.
                    if (page == 1) {
                        tasks.clear();
                        swipeRefresh.setRefreshing(false);
                    } else {
                        swipeRefresh.setLoading(false);
                    }
                    tasks.addAll(resultData.getTask());
                    adapter.notifyDataSetChanged();
                } else {
                    onRequestFailed();
                }
            }

            @Override
            public void onError(Throwable error) {
                onRequestFailed();
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<TimeTaskBean>> response) {
                onRequestFailed();
            }
        });

    }

    /**
     * Stops both spinners; a failed load-more steps the counter back so the next one asks for the
     * same page.
     */
    private void onRequestFailed() {
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setLoading(false);
        // A failed refresh leaves page at 1, so the counter never drops below one.
        if (page > 1) {
            page--;
        }
    }

}
