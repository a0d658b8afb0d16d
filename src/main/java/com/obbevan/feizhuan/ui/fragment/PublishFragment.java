/*
 * Shows a paged, pull-to-refresh list of tasks: loadTasks fetches the page held in page, and the
 * callback either replaces the list (page 1) or appends to it (later pages). Refresh resets page
 * to 1, while load more advances it and stops once it passes pageCount, which each successful
 * reply updates. tasks is the single list that the adapter reads and that item clicks index into,
 * so positions in the list view match positions in tasks. Callbacks check the bound views first
 * and do nothing once the view is gone.
 */
package com.obbevan.feizhuan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.TaskAddTimeBean;
import com.obbevan.feizhuan.ui.adapter.publish.PublishTaskAdapter;
import com.obbevan.feizhuan.ui.activity.task.TaskDetailActivity;
import com.obbevan.feizhuan.ui.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

public class PublishFragment extends BaseFragment {
    @BindView(R.id.myListView)
    ListView myListView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshView swipeRefresh;
    @BindView(R.id.nullData)
    ImageView nullData;

    /**
     * Holds every task loaded so far; the adapter wraps this same instance, so it is cleared and
     * refilled rather than replaced.
     */
    private List<TaskAddTimeBean.TaskBean> tasks = new ArrayList<>();
    private PublishTaskAdapter adapter;
    /**
     * page is the next page to request, starting at 1; pageCount is the page limit reported by the
     * last successful reply and only gates loadMore.
     */
    private int page = 1;
    private int pageCount = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        swipeRefresh.setProgressBackgroundColorSchemeResource(
                android.R.color.white);
        // All four spinner colours are the same primary colour, so the refresh arrow does not
        // cycle through colours.
        swipeRefresh.setColorSchemeColors(getResources()
                        .getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary));

        // Listeners are attached before the first load so a pull started during it is handled.
        setupListeners();
        loadTasks();
    }

    private void setupListeners() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        swipeRefresh.setOnLoadMoreListener(new SwipeRefreshView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                // The id is passed as a String extra under "taskId"; position indexes tasks
                // directly because the adapter shows that list in order.
                intent.putExtra("taskId", tasks.get(position).getId() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * page is raised before the check, e.g. with page 2 and pageCount 3 it becomes 3 and loads;
     * the next call makes it 4, shows the no-more-data toast and only stops the loading indicator.
     */
    private void loadMore() {
        page += 1;

        if (page <= pageCount) {
            loadTasks();
        } else {
            showToast("没有更多数据了");
            swipeRefresh.setLoading(false);
        }
    }

    /**
     * Starts over from page 1; the reply then clears tasks before adding the new first page.
     */
    public void refresh() {
        page = 1;
        loadTasks();
    }

    public void loadTasks() {
        // The page this response answers, even if a refresh resets page meanwhile.
        final int current = page;
        // The page number is read here at call time, the same value captured in current.
        ApiClient.getInstance().getAddTimeTaskList("10", page, new ApiClient.ResultCallback<BaseInfo<TaskAddTimeBean>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<TaskAddTimeBean>> response) {
                // A reply that arrives after the view is gone (screen left) has nowhere to go.
                if (swipeRefresh == null) {
                    return;
                }
                // Only an empty first page shows the placeholder, clears the list and stops the
                // refresh spinner. An empty later page takes the else branch and appends nothing.
                if (response.getData().getResultData().getTask().size() == 0 && current == 1) {
                    showToast("没有数据界面并设置界面....");
                    nullData.setVisibility(View.VISIBLE);
                    swipeRefresh.setRefreshing(false);
                    tasks.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                } else {
                    nullData.setVisibility(View.GONE);
                    if (current == 1) {
                        swipeRefresh.setRefreshing(false);
                        tasks.clear();
                    } else {
                        swipeRefresh.setLoading(false);
                    }

                    // Taken from each non-empty reply, so the limit loadMore checks follows what
                    // the server last reported.
                    pageCount = response.getData().getResultData().getCount();

                    tasks.addAll(response.getData().getResultData().getTask());

                    // One adapter over the same tasks list, so the list always shows every page
                    // loaded so far and keeps its scroll position.
                    if (adapter == null) {
                        adapter = new PublishTaskAdapter(tasks, getActivity());
                        myListView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();

                }

            }

            // A failed load stops the spinner or indicator (while the view is there); a failed
            // later page is asked again on the next load more.
            @Override
            public void onError(Throwable e) {
                if (swipeRefresh == null) {
                    return;
                }
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setLoading(false);
                // Uses the live page rather than current; a failed page 3 request sets page back
                // to 2 so the next load more asks for 3 again.
                if (page > 1) page -= 1;
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<TaskAddTimeBean>> response) {
                if (swipeRefresh == null) {
                    return;
                }
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setLoading(false);
                if (page > 1) page -= 1;
            }
        });
    }

}
