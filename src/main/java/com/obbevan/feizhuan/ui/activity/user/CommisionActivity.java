/*
 * Loads the signed-in user's commission data and shows it. initView styles the title bar and the
 * swipe-refresh spinner, installs the listeners and starts the first request. Later requests come
 * from a pull gesture through refresh(). Each request runs loadEarnings, which asks ApiClient for
 * the capital history of the uid stored in UserPrefs. On success it writes the two amount labels
 * and swaps the gain rows into gainList behind a new adapter. Every callback path, success or
 * failure, ends the refresh spinner.
 */
package com.obbevan.feizhuan.ui.activity.user;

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
import com.obbevan.feizhuan.bean.CaptitalHistory;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.ui.activity.BaseActivity;
import com.obbevan.feizhuan.ui.adapter.user.CommissionAdapter;
import com.obbevan.feizhuan.ui.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows today's and total commission above the gain list. Pull-to-refresh reloads all of it
 * through refresh().
 */
public class CommisionActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tx)
    TextView titleTx;
    @BindView(R.id.today_money)
    TextView todayMoney;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.myListView)
    ListView myListView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshView swipeRefresh;
    @BindView(R.id.title_bg)
    RelativeLayout titleBg;

    /**
     * Backing list handed to each CommissionAdapter. It is refilled in place on every non-empty
     * load, so rows from an earlier load are replaced rather than appended.
     */
    private List<CaptitalHistory.GainBean> gainList = new ArrayList<>();
    private CommissionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commision;
    }

    @Override
    protected void initView() {
        setStatusBar(defaultColor,false);
        titleBg.setBackgroundColor(defaultColor);
        titleTx.setText("佣金明细");
        swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The spinner cycles through the colours given here; passing colorPrimary four times keeps
        // it a single colour.
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary));
        setListeners();
        // The first load starts right away, without a pull, so the screen is filled when it opens.
        loadEarnings();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    private void loadEarnings() {
        ApiClient.getInstance().getCapitalHistory(UserPrefs.getUid(this), new ApiClient.ResultCallback<BaseInfo<CaptitalHistory>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<CaptitalHistory>> response) {
                // The spinner is stopped before the labels are written. onError and onRejected do
                // the same, so a pull never leaves the spinner running.
                swipeRefresh.setRefreshing(false);
                CaptitalHistory result = response.getData().getResultData();
                // earnings arrives as a string of hundredths; it is parsed, cast to double and
                // divided by 100, so "1234" shows as 12.34元. A string that is not an integer makes
                // parseInt throw NumberFormatException.
                todayMoney.setText((double)Integer.parseInt(result.getEarnings())/100 +"元");
                totalMoney.setText("总收益：" + result.getEarningsSum()/100 + "元");
                // An empty gain list only raises a toast. gainList and the adapter are left as
                // they were, so rows from an earlier load stay on screen.
                if (result.getGain().size() == 0){
                    showToast("没有提现记录");
                }else {
                    gainList.clear();
                    gainList.addAll(result.getGain());
                    // A fresh adapter is built and set on every non-empty load, and each one wraps
                    // the same gainList.
                    adapter = new CommissionAdapter(gainList, CommisionActivity.this);
                    myListView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable t) {
                swipeRefresh.setRefreshing(false);

            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<CaptitalHistory>> reason) {
                swipeRefresh.setRefreshing(false);

            }
        });
    }

    private void setListeners() {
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
        loadEarnings();
    }
}
