/*
 * Shows the latest draw results and offers entry points to buy either lottery type or to see more
 * results. initViews requests the list once. The success callback inflates one row per entry, with
 * an icon chosen by type, the issue and the drawn numbers, and appends it to llInfo. Taps reach
 * onClick, which the view binding wires to three views.
 */
package com.obbevan.feizhuan.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.lottery.KaijiangBean;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.ui.activity.lottery.BuyLotteryActivity;
import com.obbevan.feizhuan.ui.activity.lottery.MoreKaijiangInfoActivity;
import com.obbevan.feizhuan.ui.adapter.lottery.NumberAdapter;

import java.util.ArrayList;
import java.util.List;

public class LotteryFragment extends BaseFragment {

    /**
     * Set by the view binding and set back to null by its unbind, which is what the late-reply
     * check in the callback tests.
     */
    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lottery;
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        loadKaijiangList();
    }

    private void loadKaijiangList() {
        ApiClient.getInstance().getKaijiangList(new ApiClient.ResultCallback<BaseInfo<List<KaijiangBean>>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<List<KaijiangBean>>> result) {
                // A reply that arrives after the view is gone (app left) has nowhere to go.
                if (llInfo == null) {
                    return;
                }
                List<KaijiangBean> beans = result.getData().getResultData();
                for (int i = 0; i < beans.size(); i++) {
                    KaijiangBean kaijiangBean = beans.get(i);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_kaijiang, null);
                    ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
                    TextView tv_issue = (TextView) view.findViewById(R.id.tv_issue);
                    // Only T001 and ssq change the icon; any other type keeps the image from the
                    // row layout.
                    if (kaijiangBean.getType().equals("T001")) {
                        iv_icon.setImageResource(R.drawable.icon_daletou);
                    }
                    if (kaijiangBean.getType().equals("ssq")) {
                        iv_icon.setImageResource(R.drawable.icon_shuangseqiu);
                    }
                    tv_issue.setText(kaijiangBean.getIssue());

                    GridView gridView = (GridView) view.findViewById(R.id.gv_number);
                    String codes = kaijiangBean.getCode();
                    // The format matches the order rows: numbers before '#' come first in codeList
                    // and those after it follow. A code without '#' makes groups[1] throw.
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
                    // The adapter receives this row's own type rather than a fixed one, because
                    // one list can mix T001 and ssq results.
                    gridView.setAdapter(new NumberAdapter(codeList, getActivity(), kaijiangBean.getType()));
                    llInfo.addView(view);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<List<KaijiangBean>>> result) {

            }
        });
    }

    @OnClick({R.id.iv_shuangseqiu, R.id.iv_daletou, R.id.tv_more})
    @Override
    public void onClick(View view) {
        // One Intent is filled per tap. The two buy entries differ only in the type extra, T001 or
        // ssq, that BuyLotteryActivity receives, and the more link passes no extras. An id outside
        // these three starts nothing.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_shuangseqiu:
                intent.setClass(getActivity(), BuyLotteryActivity.class);
                intent.putExtra("type", "ssq");
                startActivity(intent);
                break;
            case R.id.iv_daletou:
                intent.setClass(getActivity(), BuyLotteryActivity.class);
                intent.putExtra("type", "T001");
                startActivity(intent);
                break;
            case R.id.tv_more:
                intent.setClass(getActivity(), MoreKaijiangInfoActivity.class);
                startActivity(intent);
                break;
        }
    }
}
