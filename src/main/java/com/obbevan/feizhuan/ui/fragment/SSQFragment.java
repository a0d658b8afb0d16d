/*
 * Loads the current user's lottery entries of type "ssq" once the views are ready and adds one
 * inflated row per entry to llRoot. Each row shows the issue, a fixed type label and a grid of
 * numbers parsed from the entry's code. Failure and rejection replies are ignored, so the list
 * simply stays empty.
 */
package com.obbevan.feizhuan.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.lottery.MyLotteryBean;
import com.obbevan.feizhuan.ui.adapter.lottery.NumberAdapter;

import java.util.ArrayList;
import java.util.List;

public class SSQFragment extends BaseFragment {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ssq;
    }

    @Override
    public void initViews(View containerView) {
        super.initViews(containerView);

        // Runs after super.initViews, so llRoot is bound before the reply can use it.
        loadLotteries();
    }

    private void loadLotteries() {
        ApiClient.getInstance().getMyLotteries(UserPrefs.getUid(getActivity()), "ssq", new ApiClient.ResultCallback<BaseInfo<List<MyLotteryBean>>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<List<MyLotteryBean>>> response) {
                // A reply that arrives after the view is gone (screen left) has nowhere to go.
                if (llRoot == null) {
                    return;
                }
                List<MyLotteryBean> datas = response.getData().getResultData();
                for (int i = 0; i < datas.size(); i++) {
                    // Inflated without a parent, so addView on llRoot gives the row its layout
                    // parameters.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_my_lottery, null);
                    TextView tvIssue = (TextView) view.findViewById(R.id.tv_issue);
                    TextView tvType = (TextView) view.findViewById(R.id.tv_type);
                    tvIssue.setText(datas.get(i).getIssue());
                    tvType.setText("双色球");

                    GridView gridView = (GridView) view.findViewById(R.id.gv_number);
                    String codes = datas.get(i).getCode();
                    // code format: "red1,red2,...#blue1,..."
                    String[] groups = codes.split("#");
                    ArrayList<String> list = new ArrayList<>();
                    // For example "01,05,12,20,27,33#09" gives red 01 to 33 and blue 09, so list
                    // holds six red then one blue entry, in that order.
                    String[] red = groups[0].split(",");
                    String[] blue = groups[1].split(",");
                    for (String num : red) {
                        list.add(num);
                    }
                    for (String num : blue) {
                        list.add(num);
                    }
                    // The "ssq" argument tells NumberAdapter which kind of number list it is
                    // showing; the grid shows list in order, reds first.
                    gridView.setAdapter(new NumberAdapter(list, getActivity(), "ssq"));
                    // Rows are appended in the order the server returned them.
                    llRoot.addView(view);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<List<MyLotteryBean>>> response) {

            }
        });
    }
}
