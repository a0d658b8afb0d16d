/*
 * Lists the user's withdrawal history, fetched from ApiClient with the user id and token stored in
 * UserPrefs. initView() styles the title and refresh spinner, registers the pull-to-refresh
 * listener and starts the first load. Pull-to-refresh goes through refresh(), which sets pageNum
 * back to 1 before loading again. Each successful non-empty response refills the records list and
 * installs a new adapter over it, and every callback stops the spinner.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.WithDrawHistoryBean;
import com.obbevan.feizhuan.ui.adapter.history.WithdrawHistoryAdapter;
import com.obbevan.feizhuan.ui.activity.BaseActivity;
import com.obbevan.feizhuan.ui.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

public class WithdrawReccordActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tx)
    TextView titleTx;
    @BindView(R.id.myListView)
    ListView myListView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshView swipeRefresh;
    @BindView(R.id.title_bg)
    RelativeLayout titleBg;
    private WithdrawHistoryAdapter recordAdapter;

    /**
     * Backing list for the adapter; cleared and refilled in place on each non-empty load.
     */
    private List<WithDrawHistoryBean> records = new ArrayList<>();
    /**
     * Page counter that starts at 1 and is reset to 1 by refresh().
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_reccord;
    }

    @Override
    protected void initView() {
        // The status bar and title bar share defaultColor.
        setStatusBar(defaultColor,false);
        titleTx.setText("提现记录");
        titleBg.setBackgroundColor(defaultColor);
        swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary));
        initListeners();
        // First load; after this, this class loads again only through pull-to-refresh.
        loadRecords();
    }

    private void initListeners() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    public void refresh() {
        pageNum = 1;
        loadRecords();
    }

    public void loadRecords(){
        ApiClient.getInstance().getWithdrawHistory(UserPrefs.getUid(this),UserPrefs.getToken(this), new ApiClient.ResultCallback<BaseInfo<List<WithDrawHistoryBean>>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<List<WithDrawHistoryBean>>> result) {
                BaseInfo<List<WithDrawHistoryBean>> info = result.getData();
                // The spinner is stopped before the result is checked, so it ends even when the
                // list is empty.
                swipeRefresh.setRefreshing(false);
                // An empty list only shows a toast and leaves records and the adapter as they
                // were.
                if (info.getResultData().size() == 0 ){
                    showToast("没有提现记录");
                }else {
                    records.clear();
                    records.addAll(result.getData().getResultData());
                    // A fresh adapter is set each time, over the same records list instance.
                    recordAdapter = new WithdrawHistoryAdapter(records,WithdrawReccordActivity.this);
                    myListView.setAdapter(recordAdapter);
                    recordAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable error) {
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<List<WithDrawHistoryBean>>> result) {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Takes no View because only the back id is bound, so no id check is needed.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
