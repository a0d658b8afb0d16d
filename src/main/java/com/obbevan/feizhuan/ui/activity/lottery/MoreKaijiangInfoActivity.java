/*
 * Shows recent lottery draws in two stacked lists. When the screen starts it sets the title and
 * asks ApiClient for the draw data. The success callback then builds one item_kaijiang row per
 * draw, filling its icon, issue number and a GridView of numbers. 大乐透 rows (the T001 list) go into
 * llDaletou and 双色球 rows (the ssq list) go into llShuangseqiu, each in the order the lists arrive.
 * initView writes to the bound view fields, so binding must already have filled them. The back
 * arrow closes the screen.
 */
package com.obbevan.feizhuan.ui.activity.lottery;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.lottery.KaijiangBean;
import com.obbevan.feizhuan.bean.lottery.KaijiangMoreBean;
import com.obbevan.feizhuan.ui.adapter.lottery.NumberAdapter;
import com.obbevan.feizhuan.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 开奖信息更多页面
 */
public class MoreKaijiangInfoActivity extends BaseActivity {


    /**
     * Back arrow; its clicks reach onClick through the binding's listener, and onClick finishes
     * the activity.
     */
    @BindView(R.id.leftImg)
    ImageView leftImg;
    @BindView(R.id.centerTv)
    TextView centerTv;
    /**
     * Container for 双色球 rows; rows are only appended, never removed, so each run of
     * loadDrawResults adds another full set.
     */
    @BindView(R.id.ll_shuangseqiu)
    LinearLayout llShuangseqiu;
    @BindView(R.id.ll_daletou)
    LinearLayout llDaletou;
    private ArrayList<KaijiangBean> kaijiangList = new ArrayList<>();


    @Override
    protected void initView() {
        centerTv.setText("开奖信息");


        // Rows are added only when the request succeeds; the empty onError and onRejected bodies
        // leave both containers as they were.
        loadDrawResults();
    }


    private void loadDrawResults() {
        ApiClient.getInstance().getKaijiangMore(new ApiClient.ResultCallback<BaseInfo<KaijiangMoreBean>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<KaijiangMoreBean>> result) {
                // resultData must be non-null and hold both lists; an empty list simply adds no
                // rows to its container.
                KaijiangMoreBean resultData = result.getData().getResultData();
                List<KaijiangMoreBean.T001Bean> t001Draws = resultData.getT001();//大乐透
                List<KaijiangMoreBean.SsqBean> ssqDraws = resultData.getSsq(); //双色球

                for (int i = 0; i < t001Draws.size(); i++) {//大乐透动态布局
                    KaijiangMoreBean.T001Bean bean = t001Draws.get(i);
                    // With a null root, the item's own layout_ attributes are not applied, so
                    // addView gives the row the container's default layout params.
                    View view = LayoutInflater.from(MoreKaijiangInfoActivity.this).inflate(R.layout.item_kaijiang, null);
                    ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);//icon图片
                    TextView tv_issue = (TextView) view.findViewById(R.id.tv_issue);//期号
                    // The icon comes from the row's own type, not from the list it sits in; a type
                    // other than T001 or ssq keeps the layout's default image.
                    if (bean.getType().equals("T001")) {//判断图片
                        iv_icon.setImageResource(R.drawable.icon_daletou);
                    }
                    if (bean.getType().equals("ssq")) {
                        iv_icon.setImageResource(R.drawable.icon_shuangseqiu);
                    }

                    tv_issue.setText(bean.getIssue());//期号赋值
                    //数字的动态加载
                    GridView gv_number = (GridView) view.findViewById(R.id.gv_number);
                    String code = bean.getCode();
                    // code holds the front numbers, a '#', then the back numbers, each part
                    // comma-separated, and split[1] needs the '#'. For example,
                    // "01,05,12,20,33#03,09" makes numbers the seven strings 01, 05, 12, 20, 33,
                    // 03, 09 in that order.
                    String[] split = code.split("#");
                    ArrayList<String> numbers = new ArrayList<>();
                    String[] frontNumbers = split[0].split(",");
                    String[] backNumbers = split[1].split(",");
                    for (String number : frontNumbers) {
                        numbers.add(number);
                    }
                    for (String number : backNumbers) {
                        numbers.add(number);
                    }
                    // The adapter gets one flat list plus the draw type; where the front part ends
                    // is not passed to it.
                    gv_number.setAdapter(new NumberAdapter(numbers, MoreKaijiangInfoActivity.this, bean.getType()));


                    // Appended in list order, so the first draw in t001Draws becomes the
                    // container's first child.
                    llDaletou.addView(view);
                }
                // Same steps as the loop above, for the ssq list, appended to llShuangseqiu
                // instead.
                for (int i = 0; i < ssqDraws.size(); i++) {//双色球动态布局
                    KaijiangMoreBean.SsqBean bean = ssqDraws.get(i);
                    View view = LayoutInflater.from(MoreKaijiangInfoActivity.this).inflate(R.layout.item_kaijiang, null);
                    ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
                    TextView tv_issue = (TextView) view.findViewById(R.id.tv_issue);
                    if (bean.getType().equals("T001")) {
                        iv_icon.setImageResource(R.drawable.icon_daletou);
                    }
                    if (bean.getType().equals("ssq")) {
                        iv_icon.setImageResource(R.drawable.icon_shuangseqiu);
                    }
                    tv_issue.setText(bean.getIssue());

                    //数字的动态加载
                    GridView gv_number = (GridView) view.findViewById(R.id.gv_number);
                    String code = bean.getCode();
                    String[] split = code.split("#");
                    ArrayList<String> numbers = new ArrayList<>();
                    String[] frontNumbers = split[0].split(",");
                    String[] backNumbers = split[1].split(",");
                    for (String number : frontNumbers) {
                        numbers.add(number);
                    }
                    for (String number : backNumbers) {
                        numbers.add(number);
                    }
                    gv_number.setAdapter(new NumberAdapter(numbers, MoreKaijiangInfoActivity.this, bean.getType()));

                    llShuangseqiu.addView(view);
                }


            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<KaijiangMoreBean>> result) {

            }
        });

    }

    /**
     * This layout must contain leftImg, centerTv, ll_shuangseqiu and ll_daletou with matching view
     * classes, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_kaijiang_info;
    }


    /**
     * Only leftImg is routed here by the binding, so the switch needs a single case.
     */
    @OnClick(R.id.leftImg)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImg:
                finish();
                break;
        }
    }
}
