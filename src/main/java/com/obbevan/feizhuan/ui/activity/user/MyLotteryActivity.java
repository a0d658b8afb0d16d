/*
 * Shows two lottery tabs on one screen, each backed by a fragment in the same frame layout. A tap
 * on a tab title resets both tabs to the plain colour, highlights the chosen one and calls
 * switchFragment. switchFragment adds a fragment the first time it is shown and only hides or
 * shows it after that. The fragment it hides gets pauseWork and the one it shows gets resumeWork.
 * currentFragment holds which fragment is on screen, and initView opens on the SSQ tab.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.ui.activity.BaseActivity;
import com.obbevan.feizhuan.ui.fragment.BaseFragment;
import com.obbevan.feizhuan.ui.fragment.DaleTouFragment;
import com.obbevan.feizhuan.ui.fragment.SSQFragment;

/**
 * This is the Activity to show the lottery ticket that current user holds.
 */
public class MyLotteryActivity extends BaseActivity {
    /**
     * ButterKnife assigns these fields when the activity is bound. They must not be private,
     * because the binding class in this package writes them directly.
     */
    @BindView(R.id.leftImg)
    ImageView leftImg;
    @BindView(R.id.centerTv)
    TextView centerTv;
    @BindView(R.id.tv_ssq_title)
    TextView tvSsqTitle;
    @BindView(R.id.tv_ssq_indicator)
    TextView tvSsqIndicator;
    @BindView(R.id.tv_daletou_title)
    TextView tvDaletouTitle;
    @BindView(R.id.tv_daletou_indicator)
    TextView tvDaletouIndicator;
    @BindView(R.id.fl_fragmentContent)
    FrameLayout flFragmentContent;
    /**
     * Null until the first switchFragment call, which is why that method checks for null before
     * hiding.
     */
    private BaseFragment currentFragment;

    /**
     * Each fragment is created once with the activity and reused, so switching tabs keeps its
     * state instead of rebuilding it.
     */
    SSQFragment ssqFragment = new SSQFragment();
    DaleTouFragment daletouFragment = new DaleTouFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_lottery;
    }

    @Override
    protected void initView() {
        centerTv.setText("我的彩票");
        // Selects the first tab at startup, so currentFragment is set before any tap arrives.
        showSsqTab();
    }

    @Override
    @OnClick({R.id.leftImg, R.id.tv_daletou_title, R.id.tv_ssq_title})
    public void onClick(View view) {
        // The back image closes the screen; each title selects its tab. Tapping the tab already
        // shown still resets the colours, but switchFragment then does nothing.
        switch (view.getId()) {
            case R.id.leftImg:
                finish();
                break;
            case R.id.tv_ssq_title:
                showSsqTab();
                break;
            case R.id.tv_daletou_title:
                showDaletouTab();
                break;

        }
    }

    private void showSsqTab() {
        // Resetting both tabs first guarantees only the chosen tab stays highlighted, whichever
        // tab was active before.
        resetTabs();

        tvSsqTitle.setTextColor(getResources().getColor(R.color.color_ff4646));
        tvSsqIndicator.setVisibility(View.VISIBLE);

        switchFragment(ssqFragment);
    }

    private void showDaletouTab() {
        resetTabs();

        tvDaletouTitle.setTextColor(getResources().getColor(R.color.color_ff4646));
        tvDaletouIndicator.setVisibility(View.VISIBLE);

        switchFragment(daletouFragment);
    }

    /**
     * Indicators use INVISIBLE, not GONE, so they keep their space and the title row does not
     * shift when the tab changes.
     */
    private void resetTabs() {
        tvSsqTitle.setTextColor(getResources().getColor(R.color.color_333333));
        tvDaletouTitle.setTextColor(getResources().getColor(R.color.color_333333));

        tvSsqIndicator.setVisibility(View.INVISIBLE);
        tvDaletouIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows target in fl_fragmentContent and hides the previous fragment in one transaction. For
     * example, at startup currentFragment is null, so the SSQ fragment is added and shown. A tap
     * on the other tab then adds the DaleTou fragment, hides and pauses SSQ, and resumes DaleTou.
     * Going back to SSQ later only hides DaleTou and shows SSQ.
     */
    private void switchFragment(BaseFragment target) {
        if (currentFragment != target) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // isAdded stops the same fragment from being added to the container twice.
            if (!target.isAdded()) {
                // 没有加载过这个Fragment
                transaction.add(R.id.fl_fragmentContent, target);
            }
            if (currentFragment != null) {
                // 隐藏正在显示的Fragment
                transaction.hide(currentFragment);
                currentFragment.pauseWork();
            }
            // 显示需要切换的Fragment
            transaction.show(target);
            // commitAllowingStateLoss does not throw if the activity's state was already saved,
            // but the change may be lost if the activity is restored.
            transaction.commitAllowingStateLoss();

            // The commit runs later, so resumeWork is called before the fragment is actually
            // shown.
            currentFragment = target;
            target.resumeWork();
        }
    }

}
