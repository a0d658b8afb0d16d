/*
 * Fetches the lottery orders of type T001 for the user id kept in UserPrefs and turns each order
 * into a row showing its issue, a coloured status and its numbers. initViews starts the request,
 * and the success callback builds every row at once and appends it to the bound container. The
 * container must therefore be bound before the request is made, and its null state is what stops a
 * late reply. A row click hands that order's fields to a follow-up screen as intent extras.
 */
package com.obbevan.feizhuan.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.lottery.MyLotteryBean;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.ui.activity.lottery.LotteryDetailActivity;
import com.obbevan.feizhuan.ui.activity.lottery.LotteryFailedActivity;
import com.obbevan.feizhuan.ui.adapter.lottery.NumberAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's own "T001" lottery orders. There is one inflated row per order, appended to
 * llRoot, and each row opens LotteryFailedActivity, or LotteryDetailActivity for a prize to claim (6).
 */
public class DaleTouFragment extends BaseFragment {

    /**
     * Set by the view binding's constructor and set back to null by its unbind, which is the state
     * the success callback tests.
     */
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dale_tou;
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        // Runs each time the view is built. Rows are only appended, never removed, so a second
        // call on the same view would add a second set of rows.
        loadLotteryList();
    }

    private void loadLotteryList() {
        // Failures and rejections reach the empty callbacks below, so the screen then simply has
        // no rows.
        ApiClient.getInstance().getMyLotteries(UserPrefs.getUid(getActivity()),
                "T001", new ApiClient.ResultCallback<BaseInfo<List<MyLotteryBean>>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<List<MyLotteryBean>>> result) {
                // A reply that arrives after the view is gone (screen left) has nowhere to go.
                if (llRoot == null) {
                    return;
                }
                final List<MyLotteryBean> myLotteries = result.getData().getResultData();
                for (int i = 0; i < myLotteries.size(); i++) {
                    // With a null parent the row root's XML layout params are dropped, and addView
                    // gives the row the container's default params instead.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_my_lottery, null);
                    final TextView tv_issue = (TextView) view.findViewById(R.id.tv_issue);
                    final TextView tv_state = (TextView) view.findViewById(R.id.tv_state);
                    // The counter is copied to a final local so that the listener made in this
                    // pass keeps this order's position in the final list.
                    final int index = i;

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only result 6 leads to LotteryDetailActivity; every other value,
                            // unmapped ones included, opens LotteryFailedActivity. The target
                            // screen must read the extras under exactly these keys.
                            Intent intent = new Intent(getActivity(), myLotteries.get(index).getResult() == 6 ? LotteryDetailActivity.class : LotteryFailedActivity.class);
                            intent.putExtra("code", myLotteries.get(index).getCode());
                            intent.putExtra("issue", myLotteries.get(index).getIssue());
                            intent.putExtra("reuslt", myLotteries.get(index).getResult());
                            intent.putExtra("money", myLotteries.get(index).getMoney());
                            intent.putExtra("moneytaxy", myLotteries.get(index).getMoneyTaxy());
                            intent.putExtra("tradeNo", myLotteries.get(index).getTradeNo());
                            intent.putExtra("outTradeNo", myLotteries.get(index).getOutTradeNo());
                            startActivity(intent);
                        }
                    });
                    tv_issue.setText(myLotteries.get(i).getIssue());
                    // Maps result 0 to 11 to a fixed label and colour: red #ff4141 for paying,
                    // issuing, prize and awaiting-claim states, green #53e672 for paid, issued and
                    // received ones, and grey #999999 for failed or closed ones. A value outside 0
                    // to 11 matches no case, so the label keeps whatever the layout set.
                    switch (myLotteries.get(i).getResult()) {
                        case 0 :
                            tv_state.setText("支付中");
                            tv_state.setTextColor(Color.parseColor("#ff4141"));
                            break;
                        case 1:
                            tv_state.setText("已支付");
                            tv_state.setTextColor(Color.parseColor("#53e672"));
                            break;
                        case 2 :
                            tv_state.setText("出票中");
                            tv_state.setTextColor(Color.parseColor("#ff4141"));
                            break;
                        case 3 :
                            tv_state.setText("出票成功");
                            tv_state.setTextColor(Color.parseColor("#53e672"));
                            break;
                        case 4 :
                            tv_state.setText("出票失败");
                            tv_state.setTextColor(Color.parseColor("#999999"));
                            break;
                        case 5 :
                            tv_state.setText("过期关闭");
                            tv_state.setTextColor(Color.parseColor("#999999"));
                            break;
                        case 6 :
                            tv_state.setText("中小奖,待领取");
                            tv_state.setTextColor(Color.parseColor("#ff4141"));
                            break;
                        case 7 :
                            tv_state.setText("中大奖");
                            tv_state.setTextColor(Color.parseColor("#ff4141"));
                            break;
                        case 8 :
                            tv_state.setText("中小奖，领取到账号金额");
                            tv_state.setTextColor(Color.parseColor("#53e672"));
                            break;
                        case 9 :
                            tv_state.setText("中小奖，领取到支付宝");
                            tv_state.setTextColor(Color.parseColor("#53e672"));
                            break;
                        case 10:
                            tv_state.setText("领取成功");
                            tv_state.setTextColor(Color.parseColor("#53e672"));
                            break;
                        case 11 :
                            tv_state.setText("领取失败");
                            tv_state.setTextColor(Color.parseColor("#999999"));
                            break;
                    }

                    GridView gridView = (GridView) view.findViewById(R.id.gv_number);
                    String codes = myLotteries.get(i).getCode();
                    // The code is read as front numbers, then '#', then back numbers. For example,
                    // "01,05,12,23,30#02,11" becomes the seven-entry list 01,05,12,23,30,02,11. A
                    // string with no '#' leaves groups with one element, so groups[1] throws.
                    String[] groups = codes.split("#");
                    List<String> codeList = new ArrayList<>();
                    String[] front = groups[0].split(",");
                    String[] back = groups[1].split(",");
                    for (String code : front) {
                        codeList.add(code);
                    }
                    for (String code : back) {
                        codeList.add(code);
                    }
                    gridView.setAdapter(new NumberAdapter(codeList, getActivity(), "T001"));
                    llRoot.addView(view);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<List<MyLotteryBean>>> result) {

            }
        });
    }
}
