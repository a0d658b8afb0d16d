/*
 * Main screen with a bottom bar of four tabs. Each tab is backed by one fragment that is created
 * with the activity and kept for its lifetime. A tab click resets all tabs to the unselected look,
 * highlights the clicked one, and sets the top title and whether the publish button shows.
 * switchFragment then adds the fragment on first use and otherwise only hides the old one and
 * shows the new one. initView clears restored fragments, opens the task tab, stores this activity
 * in MyApplication and starts an update check, and back must be pressed twice within three seconds
 * to leave.
 */
package com.obbevan.feizhuan.ui.activity;

import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbevan.feizhuan.MyApplication;
import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.ui.fragment.BaseFragment;
import com.obbevan.feizhuan.ui.fragment.LotteryFragment;
import com.obbevan.feizhuan.ui.fragment.MineFragment;
import com.obbevan.feizhuan.ui.fragment.PublishFragment;
import com.obbevan.feizhuan.ui.fragment.TaskFragment;
import com.obbevan.feizhuan.ui.view.dialog.PublishDialog;
import com.obbevan.feizhuan.util.AppUpdater;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_fragmentContent)
    FrameLayout flFragmentContent;
    @BindView(R.id.iv_task_icon)
    ImageView ivTaskIcon;
    @BindView(R.id.tv_task_title)
    TextView tvTaskTitle;
    @BindView(R.id.iv_publish_icon)
    ImageView ivPublishIcon;
    @BindView(R.id.tv_publish_title)
    TextView tvPublishTitle;
    @BindView(R.id.iv_lottery_icon)
    ImageView ivLotteryIcon;
    @BindView(R.id.tv_lottery_title)
    TextView tvLotteryTitle;
    @BindView(R.id.iv_mine_icon)
    ImageView ivMineIcon;
    @BindView(R.id.tv_wode_title)
    TextView tvWodeTitle;
    @BindView(R.id.fabu)
    FloatingActionButton fabu;
    private View titleBarView2;
    /**
     * The tab now shown, null only before the first switch. It is compared by identity, so
     * reselecting the current tab does nothing.
     */
    private BaseFragment currentFragment;

    /**
     * One instance per tab. switchFragment adds each to the fragment manager only the first time
     * it is selected.
     */
    private TaskFragment taskFragment = new TaskFragment();
    private PublishFragment publishFragment = new PublishFragment();
    private LotteryFragment lotteryFragment = new LotteryFragment();
    private MineFragment mineFragment = new MineFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Tabs restored from a saved state would lie under the fresh ones added below, so they are dropped
        // now, before they build their views and load.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        // Only BaseFragment subclasses are removed; any other fragment the manager restored is
        // left in place.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                restored.remove(fragment);
            }
        }
        // commitNow applies the removal at once, before the task tab's add transaction below is
        // built.
        restored.commitNow();
        // Opens the task tab at start. This relies on ButterKnife having bound the tab views
        // before initView runs.
        onRlTaskClicked();

        MyApplication.currentMainActivity = this;

        new AppUpdater().checkUpdate(this);
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @OnClick(R.id.rl_task)
    public void onRlTaskClicked() {
        // resetTabs runs first so the previously selected tab loses its selected icon and colour
        // before this one is highlighted.
        resetTabs();
        ivTaskIcon.setImageResource(R.drawable.btn_renwu_s);
        tvTitle.setVisibility(View.VISIBLE);
        tvTaskTitle.setTextColor(getResources().getColor(R.color.color_textSelected));
        tvTitle.setText("首页");
        fabu.setVisibility(View.GONE);
        switchFragment(taskFragment);

    }

    @OnClick(R.id.rl_publish)
    public void onRlPublishClicked() {
        resetTabs();
        ivPublishIcon.setImageResource(R.drawable.btn_fabu_s);
        tvTitle.setVisibility(View.VISIBLE);
        tvPublishTitle.setTextColor(getResources().getColor(R.color.color_textSelected));
        tvTitle.setText("发布任务");
        // The publish button is visible only on this tab, so onFaBuClicked can be reached only
        // from here.
        fabu.setVisibility(View.VISIBLE);
        switchFragment(publishFragment);

    }

    @OnClick(R.id.rl_lottery)
    public void onRlLotteryClicked() {
        resetTabs();
        ivLotteryIcon.setImageResource(R.drawable.btn_caipiao_s);
        tvTitle.setVisibility(View.VISIBLE);
        tvLotteryTitle.setTextColor(getResources().getColor(R.color.color_textSelected));
        tvTitle.setText("彩票");
        fabu.setVisibility(View.GONE);
        switchFragment(lotteryFragment);


    }

    @OnClick(R.id.rl_mine)
    public void onRlMineClicked() {
        resetTabs();
        ivMineIcon.setImageResource(R.drawable.btn_wode_s);
        // The mine tab hides the top title; its text is still set but not shown.
        tvTitle.setVisibility(View.GONE);
        tvWodeTitle.setTextColor(getResources().getColor(R.color.color_textSelected));
        tvTitle.setText("我的");
        fabu.setVisibility(View.GONE);
        switchFragment(mineFragment);

    }

    private void resetTabs() {
        ivTaskIcon.setImageResource(R.drawable.btn_renwu_n);
        ivPublishIcon.setImageResource(R.drawable.btn_fabu_n);
        ivLotteryIcon.setImageResource(R.drawable.btn_caipiao_n);
        ivMineIcon.setImageResource(R.drawable.btn_wode_n);
        tvTaskTitle.setTextColor(getResources().getColor(R.color.color_textNoSelected));
        tvPublishTitle.setTextColor(getResources().getColor(R.color.color_textNoSelected));
        tvLotteryTitle.setTextColor(getResources().getColor(R.color.color_textNoSelected));
        tvWodeTitle.setTextColor(getResources().getColor(R.color.color_textNoSelected));
    }

    @OnClick(R.id.fabu)
    public void onFaBuClicked() {
        new PublishDialog(this).showDialog();

    }

    /**
     * Trace: at start currentFragment is null, so the task fragment is only added and shown.
     * Switching to publish adds it, hides task, and calls task.pauseWork and then
     * publish.resumeWork. Returning to task skips the add because isAdded is true, and only hides
     * and shows.
     */
    private void switchFragment(BaseFragment fragment) {
        if (currentFragment != fragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            if (!fragment.isAdded()) {
                ft.add(R.id.fl_fragmentContent, fragment);
            }
            if (currentFragment != null) {
                ft.hide(currentFragment);
                // pauseWork and resumeWork are called at once, before the committed transaction has been
                // applied.
                currentFragment.pauseWork();
            }
            ft.show(fragment);
            // commitAllowingStateLoss does not throw when the state was already saved. A change
            // made then may be lost if the activity is later restored.
            ft.commitAllowingStateLoss();
            currentFragment = fragment;
            currentFragment.resumeWork();
        }
    }


    /**
     * True during the three seconds after a first back press.
     */
    private boolean backPressedOnce = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press shows the hint toast, consumes the key and sets the flag. A second
        // press while the flag is set falls through to super for the normal back handling. Other
        // keys always go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!backPressedOnce) {
                showToast("再按一次退出");
                backPressedOnce = true;

                // Clears the flag after 3 * 1000 ms, so a later press counts as a first press
                // again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 3 * 1000);
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
