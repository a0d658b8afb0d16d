/*
 * Shows the user's account balance and the list of balance changes, reloading both from the server
 * each time the screen resumes and on pull-to-refresh. loadUserMoney() asks ApiClient for the data
 * of the user id stored in UserPrefs. Its callback stops the refresh spinner, writes the balance,
 * and refills the shared gains list under a new adapter. Tapping a row opens
 * UserMoneyDetailActivity with that row's id, read from the same gains list the adapter shows, so
 * the two must stay in step.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.content.Intent;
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
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.UserMoneyBean;
import com.obbevan.feizhuan.ui.adapter.history.UserMoneyAdapter;
import com.obbevan.feizhuan.ui.activity.BaseActivity;
import com.obbevan.feizhuan.ui.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

public class UserCountActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tx)
    TextView titleTx;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.myListView)
    ListView myListView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshView swipeRefresh;
    @BindView(R.id.title_bg)
    RelativeLayout titleBg;

    private UserMoneyAdapter gainAdapter;
    /**
     * Backing list for the adapter; row clicks index into it by position, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<UserMoneyBean.GainBean> gains = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_count;
    }

    @Override
    protected void initView() {
        // The title bar takes the same defaultColor as the status bar.
        setStatusBar(defaultColor,false);
        titleBg.setBackgroundColor(defaultColor);
        titleTx.setText("账户明细");
        swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Passing the same colour four times gives the spinner a single colour instead of a cycle.
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary));
        initListeners();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView also refreshes the balance after returning from
        // RechargeActivity or the detail screen.
        loadUserMoney();
    }

    /**
     * Handles both the back button and the recharge entry; any other id falls through to the
     * default branch and is ignored.
     */
    @OnClick({R.id.back, R.id.recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            default:
                break;
        }
    }

    private void loadUserMoney() {
        ApiClient.getInstance().getUserMoney(UserPrefs.getUid(this), new ApiClient.ResultCallback<BaseInfo<UserMoneyBean>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<UserMoneyBean>> result) {
                // Every callback path turns the spinner off; otherwise a failed pull-to-refresh
                // would leave it spinning.
                swipeRefresh.setRefreshing(false);
                UserMoneyBean resultData = result.getData().getResultData();
                // Prefixing an empty string hands setText the balance as text.
                money.setText(""+resultData.getMoney());

                // An empty change list only shows a toast; the list view and gains are not touched
                // in that branch.
                if (resultData.getGain().size() == 0){
                    showToast("没有金额变更记录");
                }else {
                    gains.clear();
                    gains.addAll(resultData.getGain());
                    // A new adapter is created on every successful load, always wrapping the same
                    // gains list.
                    gainAdapter = new UserMoneyAdapter(gains,UserCountActivity.this);
                    myListView.setAdapter(gainAdapter);
                    gainAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Throwable error) {
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<UserMoneyBean>> result) {
                swipeRefresh.setRefreshing(false);
            }
        });
    }


    private void initListeners() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserMoney();
            }
        });
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(UserCountActivity.this,UserMoneyDetailActivity.class);
                // position maps straight into gains because the adapter was built over that list;
                // the detail screen reads this "id" extra.
                intent.putExtra("id",gains.get(position).getId());
                startActivity(intent);
            }
        });
    }
}
