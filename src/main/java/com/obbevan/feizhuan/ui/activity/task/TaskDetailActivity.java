/*
 * Shows one download-type task fetched from the server and drives a single action button through
 * its download, install, run and screenshot steps. initView reads the task id, starts
 * loadTaskDetail and registers a download-complete receiver and a package-change receiver. Each
 * load fills the views, replaces the shared steps list and calls refreshSteps, which picks the
 * button's text and click action from the task state and, via updateButtonState, from the first
 * unfinished step. Each button action starts its step: it hands the APK URL to DownLoadService,
 * opens the installer, launches the app with a foreground-time monitor thread, or opens the album.
 * When a step finishes (decrypted download, package added, enough foreground time, uploaded
 * screenshots), the code calls submitTaskStep and reloads the detail, so the screen always
 * re-renders from server state; taskDetail, steps, selectedStep and apkFileName are the state
 * these paths share.
 */
package com.obbevan.feizhuan.ui.activity.task;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.task.TaskDetailBean;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.service.DownLoadService;
import com.obbevan.feizhuan.ui.activity.BaseActivity;
import com.obbevan.feizhuan.util.DesCipher;
import com.obbevan.feizhuan.util.DeviceUtils;
import com.obbevan.feizhuan.util.FileUtil;
import com.obbevan.feizhuan.util.InfoUploader;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 下载行任务的详情页面
 * 这里有四种类型任务step
 * 1下载。2安装。3运行。4截图
 * 每种类型任务有四种状态stepState。
 * 0审核中。1审核失败。2成功。3未完成
 */
public class TaskDetailActivity extends BaseActivity {


    /**
     * Request code for the album picker; onActivityResult only handles a result that carries this
     * code and RESULT_OK.
     */
    protected static final int REQUEST_PICK_IMAGE = 0;
    @BindView(R.id.leftImg)
    ImageView leftImg;
    @BindView(R.id.centerTv)
    TextView centerTv;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.iv_icon)
    RoundedImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.iv_img1)
    ImageView ivImg1;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    @BindView(R.id.tv_related)
    TextView tvRelated;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_finished)
    TextView tvFinished;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.ll_url_apk)
    LinearLayout llUrlApk;
    @BindView(R.id.tv_url_apk)
    TextView tvUrlApk;
    @BindView(R.id.ll_wechat_id)
    LinearLayout llWechatId;
    @BindView(R.id.tv_wechat_id)
    TextView tvWechatId;
    @BindView(R.id.ll_url_web)
    LinearLayout llUrlWeb;
    @BindView(R.id.tv_url_web)
    TextView tvUrlWeb;
    @BindView(R.id.ll_invite_code)
    LinearLayout llInviteCode;
    @BindView(R.id.tv_invitecode)
    TextView tvInvitecode;
    @BindView(R.id.tv_desc1)
    TextView tvDesc1;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    @BindView(R.id.tv_desc2)
    TextView tvDesc2;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.ll_steps)
    LinearLayout llSteps;
    @BindView(R.id.ll_all_steps)
    LinearLayout llAllSteps;
    @BindView(R.id.ll_related)
    LinearLayout llRelated;
    @BindView(R.id.ll_note)
    LinearLayout llNote;
    @BindView(R.id.btn_state)
    Button btnState;

    /**
     * Set only by a successful load; methods that read the task's package name or state read it
     * from here.
     */
    private TaskDetailBean taskDetail;
    /**
     * The step whose action the button last started; null until the first such click. The download
     * decrypt callback, the run monitor and submitScreenshots read it to decide which step to
     * report.
     */
    private TaskDetailBean.ExplainBean selectedStep;

    /**
     * Replaced as a whole by each load; its order decides which step the button serves, because
     * updateButtonState binds to the first step that is not finished.
     */
    private List<TaskDetailBean.ExplainBean> steps = new ArrayList<>();

    private String taskId;
    /**
     * Image paths chosen in the album, at most four because of the limit passed to Album; the
     * upload chain reads them by index 0 to 3.
     */
    List<String> screenshotPaths = new ArrayList<>();
    private PackageChangeReceiver packageReceiver;
    private DownloadCompleteReceiver downloadReceiver;
    /**
     * Server links of the uploaded screenshots, filled in order by the upload chain and sent
     * together in one step submission.
     */
    private String uploadUrl1;
    private String uploadUrl2;
    private String uploadUrl3;
    private String uploadUrl4;
    /**
     * Seconds the task app has been seen in the foreground by the current monitor, grown in steps
     * of ten.
     */
    private int runningTime;
    private String lastTaskId;
    /**
     * Once set by tapping the all-steps row, every step row stays visible for the rest of this
     * screen's life, including after reloads.
     */
    private boolean allStepsShown;
    /**
     * Kept so a second launch does not start a second monitor while the first is still alive.
     */
    private Thread monitorThread;
    /**
     * The task's APK link; empty until the first load.
     */
    private String apkUrl = "";
    String apkFileName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_down_detail;
    }

    @Override
    protected void initView() {
        // The task id is required; every request and InfoUploader call on this screen sends it.
        taskId = getIntent().getStringExtra("taskId");
        // TextUtils.isEmpty is also true for null. Leaving here happens before any receiver is
        // registered, which is why onDestroy checks the receivers for null.
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            showToast("参数错误");
            finish();
            return;
        }
        // The request returns at once; views are filled later, inside the callback.
        loadTaskDetail();
        downloadReceiver = new DownloadCompleteReceiver();
        packageReceiver = new PackageChangeReceiver();
        // The receiver does not compare download ids, so every completed-download broadcast makes
        // it look for this task's file.
        IntentFilter downLoadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver,downLoadFilter);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a "package:" data URI; a filter without this scheme would not
        // match them.
        intentFilter.addDataScheme("package");
        registerReceiver(packageReceiver, intentFilter);
        // Shows the usage-access prompt once per screen; the foreground check depends on usage
        // stats.
        checkUsagePermission();
        // Event code "5" marks opening the screen; later steps send "2", "3", "4" and "6".
        InfoUploader.upload("5", this, taskId, "");
    }

    @Override
    public void onDestroy() {
        // Both receivers are null only when initView returned early for a missing task id.
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
        }
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        // Ends the monitor loop at its next check, which is up to ten seconds away because of its
        // sleep.
        isActive = false;
        super.onDestroy();
    }

    /**
     * The single place where the screen syncs to the server. It runs on open, after claiming, and
     * after every successful step report; a null result, an error or a rejection leaves the views
     * and steps as they were.
     */
    private void loadTaskDetail() {
        ApiClient.getInstance().getTaskDetail(taskId, UserPrefs.getUid(this), new ApiClient.ResultCallback<BaseInfo<TaskDetailBean>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<TaskDetailBean>> result) {
                TaskDetailBean detail = result.getData().getResultData();
                if (detail != null) {
                    taskDetail = detail;
                    // apkFileName changes only when the link ends in ".apk"; any other link keeps
                    // the previous name, which is "" at first.
                    apkUrl = detail.getTask().getUrlApk();
                    if (!TextUtils.isEmpty(apkUrl) && apkUrl.endsWith(".apk")) {
                        // Cuts between the last "/" and the last "."; for ".../dl/app1.apk" the
                        // name is "app1".
                        apkFileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1, apkUrl.lastIndexOf("."));
                    }
                    Glide.with(TaskDetailActivity.this).load(detail.getTask().getIcon()).placeholder(R.drawable.nopic).into(ivIcon);

                    tvName.setText(detail.getTask().getName());
                    // Remaining = total minus finished; 100 total and 37 finished shows
                    // "剩余数量：63份".
                    tvNumber.setText("剩余数量：" + (detail.getTask().getNumber() - detail.getTask().getNumberFinish()) + "份");
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // addTime is taken as epoch milliseconds.
                    tvTime.setText(format.format(new Date(detail.getTask().getAddTime())));
                    // Amounts are in cents and are divided by 100.0; 250 shows "佣金：￥2.5".
                    tvMoney.setText("佣金：￥" + detail.getTask().getMoney() / 100.0);
                    // Clearing first keeps a reload from adding the labels a second time.
                    llLabel.removeAllViews();
                    for (int i = 0; i < detail.getLabel().size(); i++) {
                        // Only the first two labels are drawn; any further labels are skipped.
                        if (i < 2) {
                            TextView tv = new TextView(TaskDetailActivity.this);
                            tv.setTextSize(11);
                            tv.setText(detail.getLabel().get(i).getLabelName());
                            tv.setTextColor(getResources().getColor(R.color.white));
                            // Horizontal padding is converted from 6dp, while the vertical 3 is in
                            // raw pixels.
                            tv.setPadding(DeviceUtils.dpToPx(TaskDetailActivity.this, 6), 3, DeviceUtils.dpToPx(TaskDetailActivity.this, 6), 3);
                            tv.setMaxLines(1);
                            tv.setGravity(Gravity.CENTER);
                            LinearLayout.LayoutParams params =
                                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(DeviceUtils.dpToPx(TaskDetailActivity.this, 3), 0,
                                    DeviceUtils.dpToPx(TaskDetailActivity.this, 3), 0);
                            tv.setLayoutParams(params);
                            tv.setEllipsize(TextUtils.TruncateAt.END);
                            // mutate() gives this label its own drawable state, so setting its
                            // color does not recolor other views that use bg_label3.
                            GradientDrawable bgLabel = (GradientDrawable) getResources().getDrawable(R.drawable.bg_label3).mutate();
                            // Color.parseColor takes strings such as "#FF6600" and throws
                            // IllegalArgumentException on anything it cannot parse.
                            bgLabel.setColor(Color.parseColor(detail.getLabel().get(i).getLabelColor()));
                            tv.setBackground(bgLabel);
                            llLabel.addView(tv);
                        }
                    }
                    if (!TextUtils.isEmpty(detail.getTask().getImg1())) {
                        Glide.with(TaskDetailActivity.this).load(detail.getTask().getImg1()).placeholder(R.drawable.nopic).into(ivImg1);
                    } else {
                        ivImg1.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(detail.getTask().getImg2())) {
                        Glide.with(TaskDetailActivity.this).load(detail.getTask().getImg2()).placeholder(R.drawable.nopic).into(ivImg2);
                    } else {
                        ivImg2.setVisibility(View.GONE);
                    }
                    tvRelated.setText(detail.getTask().getRelatedInfo());
                    tvNote.setText(detail.getTask().getNote());
                    tvSize.setText("大小：" + detail.getTask().getSize() + "MB");
                    tvFinished.setText("已有" + detail.getTask().getNumberFinish() + "人完成");
                    tvEndDate.setText("任务有效期:" + format.format(new Date(detail.getTask().getEndTime())));
                    // Each optional row below is shown only when its field is non-empty and hidden
                    // otherwise, so a reload can switch a row either way.
                    if (!TextUtils.isEmpty(detail.getTask().getUrlApk())) {
                        llUrlApk.setVisibility(View.VISIBLE);
                        tvUrlApk.setText(detail.getTask().getUrlApk());
                    } else {
                        llUrlApk.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(detail.getTask().getWechatId())) {
                        tvWechatId.setText(detail.getTask().getWechatId());
                        llWechatId.setVisibility(View.VISIBLE);
                    } else {
                        llWechatId.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(detail.getTask().getUrlWeb())) {
                        llUrlWeb.setVisibility(View.VISIBLE);
                        tvUrlWeb.setText(detail.getTask().getUrlWeb());
                    } else {
                        llUrlWeb.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(detail.getTask().getInviteCode())) {
                        llInviteCode.setVisibility(View.VISIBLE);
                        tvInvitecode.setText(detail.getTask().getInviteCode());
                    } else {
                        llInviteCode.setVisibility(View.GONE);
                    }
                    // Only the first audit entry's description is shown; with no entries tvDesc2
                    // keeps whatever text it had.
                    if (detail.getAudit().size() > 0) {
                        tvDesc2.setText(detail.getAudit().get(0).getDescription());
                    }
                    // The server's list replaces the steps, and the rows and button are rebuilt
                    // from it.
                    steps = detail.getExplain();
                    refreshSteps();
                }
            }

            @Override
            public void onError(Throwable ex) {

            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<TaskDetailBean>> rejectedResult) {

            }
        });
    }

    /**
     * Claims the task for this user; on success the detail is reloaded so the button follows the
     * new task state. Errors are ignored and a rejection only shows a toast.
     */
    private void claimTask() {
        ApiClient.getInstance().claimTask(taskId, UserPrefs.getUid(this), new ApiClient.ResultCallback<BaseInfo<String>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> result) {
                showToast("领取成功");
                loadTaskDetail();
            }

            @Override
            public void onError(Throwable ex) {

            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<String>> rejectedResult) {
                showToast("领取失败");
            }
        });
    }

    /**
     * The all-steps row expands the list in place; either image opens PictureActivity with both
     * image links, one of which may be empty.
     */
    @Override
    @OnClick({R.id.leftImg, R.id.ll_all_steps, R.id.iv_img1, R.id.iv_img2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImg:
                finish();
                break;
            case R.id.ll_all_steps:
                allStepsShown = true;
                refreshSteps();
                break;
            case R.id.iv_img1:
            case R.id.iv_img2:
                // Before the first load there are no image links to pass, so the tap does nothing.
                if (taskDetail == null) {
                    break;
                }
                Intent intent = new Intent(TaskDetailActivity.this, PictureActivity.class);
                intent.putExtra("img1", taskDetail.getTask().getImg1());
                intent.putExtra("img2", taskDetail.getTask().getImg2());
                startActivity(intent);
                break;
        }
    }

    /**
     * Rebuilds the step rows and then the button. Collapsed, at most three rows show with the
     * all-steps row visible; for five steps that is three rows, and all five after expanding.
     */
    private void refreshSteps() {
        llSteps.removeAllViews();
        int size = 0;
        // With three or fewer steps, or once expanded, every step is drawn and the all-steps row
        // hides.
        if (steps.size() > 3 && !allStepsShown) {
            llAllSteps.setVisibility(View.VISIBLE);
            size = 3;
        } else {
            size = steps.size();
            llAllSteps.setVisibility(View.GONE);
        }
        for (int i = 0; i < size; i++) {
            LinearLayout ll = (LinearLayout) LayoutInflater.from(TaskDetailActivity.this).inflate(R.layout.item_steps, null);
            TextView tvName = (TextView) ll.findViewById(R.id.tv_name);
            TextView tvDesc = (TextView) ll.findViewById(R.id.tv_desc);
            TextView tvMoney = (TextView) ll.findViewById(R.id.tv_money);
            ImageView ivState = (ImageView) ll.findViewById(R.id.iv_state);
            TextView tvState = (TextView) ll.findViewById(R.id.tv_state);
            tvName.setText(steps.get(i).getTitle());
            tvDesc.setText(steps.get(i).getDescription());
            tvMoney.setText("￥" + steps.get(i).getMoney() / 100.0);
            // stateExplain 0 is under review, 1 failed (asks for a new upload), 2 done (the only
            // state that shows the check icon), 3 not done; any other value leaves the row's
            // layout defaults.
            switch (steps.get(i).getStateExplain()) {
                case 0:
                    tvState.setText("审核中");
                    ivState.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    tvState.setText("上传截图");
                    ivState.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    tvState.setText("已完成");
                    ivState.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvState.setText("待完成");
                    ivState.setVisibility(View.INVISIBLE);
                    break;
            }
            llSteps.addView(ll);
        }
        // stateUserTask 0 and 1 let the steps decide the button; 2, 4 and 5 set fixed behavior; 3
        // sets a retry text that updateButtonState replaces when it finds a step to act on. Any
        // other value leaves the button as it was.
        switch (taskDetail.getTask().getStateUserTask()) {
            case 0:
            case 1:
                updateButtonState();
                break;
            case 2:
                btnState.setText("已完成");
                btnState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToast("任务已完成");
                    }
                });
                break;
            case 3:
                btnState.setText("审核失败，重新上传");
                // When no step is actionable, the retry text stays and the button keeps its
                // earlier click listener.
                updateButtonState();
                break;
            case 4:
                btnState.setText("任务过期");
                btnState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToast("任务已过期");
                    }
                });
                break;
            case 5:
                btnState.setText("领取任务");
                btnState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Claiming reloads on success, which runs this method again with the new
                        // state.
                        claimTask();
                    }
                });
        }

    }

    /**
     * Walks the steps in list order, skips finished ones (state 2) and binds the button to the
     * first step in state 3, 0 or 1. Type picks the action: 1 download, 2 install, 3 run, 4
     * screenshots. State 3 starts the action, 0 only toasts, 1 restarts it. For [download:2,
     * install:3, run:3] the button becomes "安装". A step of another type or state neither returns
     * nor binds, so the walk goes on; if no step binds, the button stays unchanged.
     */
    private void updateButtonState() {
        for (int i = 0; i < steps.size(); i++) {
            if (steps.get(i).getType() == 1) {
                if (steps.get(i).getStateExplain() == 2) {
                    continue;
                } else if (steps.get(i).getStateExplain() == 3) {
                    btnState.setText("下载");
                    // The listener reads steps at click time, so after a reload the index refers
                    // to the new list, which refreshSteps rebinds anyway.
                    final int index = i;
                    btnState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedStep = steps.get(index);
                            // This text is local; the next reload or a decrypt failure sets the
                            // button again.
                            btnState.setText("下载中");
                            startDownload();
                        }
                    });
                    return;
                } else if (steps.get(i).getStateExplain() == 0) {
                    btnState.setText("审核中");
                    btnState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showToast("审核中");
                        }
                    });
                    return;
                } else if (steps.get(i).getStateExplain() == 1) {
                    btnState.setText("审核失败，重新下载");
                    final int index = i;
                    btnState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedStep = steps.get(index);
                            startDownload();
                        }
                    });
                    return;
                }
            } else if (steps.get(i).getType() == 2) {
                if (steps.get(i).getStateExplain() == 2) {
                    continue;
                } else if (steps.get(i).getStateExplain() == 3) {
                    btnState.setText("安装");
                    final int index = i;
                    btnState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedStep = steps.get(index);
                            installApk();
                        }
                    });
                    return;
                } else if (steps.get(i).getStateExplain() == 0) {
                    btnState.setText("审核中");
                    btnState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showToast("审核中");
                        }
                    });
                    return;
                } else if (steps.get(i).getStateExplain() == 1) {
                    btnState.setText("审核失败，重新安装");
                    final int index = i;
                    btnState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedStep = steps.get(index);
                            installApk();
                        }
                    });
                    return;
                }
            } else if (steps.get(i).getType() == 3) {
                if (steps.get(i).getStateExplain() == 2) {
                    continue;
                } else if (steps.get(i).getStateExplain() == 3) {
                    btnState.setText("运行");
                    final int index = i;
                    btnState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedStep = steps.get(index);
                            launchApp();
                        }
                    });
                    return;
                } else if (steps.get(i).getStateExplain() == 0) {
                    btnState.setText("审核中");
                    btnState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showToast("审核中");
                        }
                    });
                    return;
                } else if (steps.get(i).getStateExplain() == 1) {
                    btnState.setText("审核失败，重新运行");
                    final int index = i;
                    btnState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedStep = steps.get(index);
                            launchApp();
                        }
                    });
                    return;
                }
            } else if (steps.get(i).getType() == 4) {
                if (steps.get(i).getStateExplain() == 2) {
                    continue;
                } else if (steps.get(i).getStateExplain() == 3) {
                    btnState.setText("截图");
                    final int index = i;
                    btnState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedStep = steps.get(index);
                            pickScreenshots();
                        }
                    });
                    return;
                } else if (steps.get(i).getStateExplain() == 0) {
                    btnState.setText("审核中");
                    btnState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showToast("审核中");
                        }
                    });
                    return;
                } else if (steps.get(i).getStateExplain() == 1) {
                    btnState.setText("审核失败，重新上传");
                    final int index = i;
                    btnState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedStep = steps.get(index);
                            pickScreenshots();
                        }
                    });
                    return;
                }
            }
        }
    }

    /**
     * Only links ending in "apk" go to DownLoadService, together with the base name that the
     * download receiver and installApk use.
     */
    private void startDownload() {
        if (TextUtils.isEmpty(apkUrl)) {
            showToast("下载地址为空");
        } else if (!apkUrl.endsWith("apk")) {
            showToast("下载地址无效");
        } else {
            Intent intent = new Intent(TaskDetailActivity.this, DownLoadService.class);
            intent.putExtra("urlApk", apkUrl);
            intent.putExtra("apkFileName", apkFileName);
            startService(intent);
            // Event "2" is sent when a download is handed off, not when it finishes.
            InfoUploader.upload("2", this, taskId, "");
        }
    }

    /**
     * Installs from the decrypted copy "<apk dir>/<name>_jm.apk" written by the download receiver.
     * If that file is missing, the download starts again; the receiver then does not report the
     * download step, because selectedStep is the install step.
     */
    private void installApk() {
        String fileName = FileUtil.getApkDir(this) + File.separator + apkFileName + "_jm.apk";
        File file = new File(fileName);
        if (file.exists()) {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer open as its own task.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(Uri.fromFile(new File(fileName)),
                    "application/vnd.android.package-archive");
            startActivity(installIntent);
        } else {
            showToast("安装包不存在,正在重新下载安装包");
            startDownload();
        }
    }

    private void launchApp() {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(taskDetail.getTask().getPackageName());
        if (launchIntent == null) {
            showToast("未检测到该应用，请先安装");
            return;
        }
        // Brings an already running task app to the front with its root activity, rather than
        // stacking a new copy.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(launchIntent);
        // Foreground time is counted only from this launch on; a monitor that is still alive is
        // reused.
        startRunMonitor();
        InfoUploader.upload("3", this, taskId, "");
    }

    private void pickScreenshots() {
        openAlbum();
    }

    /**
     * On any completed download it renames "<apk dir>/<name>" to "<name>.apk" and decrypts that
     * into "<name>_jm.apk", the path installApk looks for; "game" becomes "game.apk" and then
     * "game_jm.apk".
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String fileName = FileUtil.getApkDir(TaskDetailActivity.this) + File.separator + apkFileName;
            File file = new File(fileName);
            String newFileName = fileName + ".apk";
            // The rename result is not checked; the existence test on the new name decides, so a
            // file already renamed earlier is still decrypted.
            file.renameTo(new File(newFileName));
            File newFile = new File(newFileName);
            // If neither file exists, the broadcast is ignored.
            if (newFile.exists()) {
                DesCipher cipher = new DesCipher();
                String decryptedFileName = FileUtil.getApkDir(TaskDetailActivity.this) + File.separator + apkFileName + "_jm.apk";
                cipher.decryptFileAsync(newFileName, decryptedFileName, new DesCipher.Callback() {
                    @Override
                    public void onSuccess(String fileName) {
                        // Reports only when no step was picked, as after a recreated screen, or
                        // when the download step was picked; a redownload started by the install
                        // button does not report the download step again.
                        if (selectedStep == null || selectedStep.getType() == 1) {
                            reportDownloadDone();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        showToast("安装包解密失败，请重新下载");
                        // Rebinding from the current steps replaces the "下载中" text with the
                        // download step's normal button.
                        updateButtonState();
                    }
                });
            }

        }
    }

    /**
     * Submits the first type-1 step with empty image fields. Success reloads the detail and sends
     * event "4"; of the rejections, only result code 10001 reloads, and errors are ignored.
     */
    private void reportDownloadDone() {
        ApiClient.getInstance().submitTaskStep(UserPrefs.getUid(this), taskId, stepId(1), "", "", "", "", new ApiClient.ResultCallback<BaseInfo<String>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> result) {
                showToast("下载完成");
                loadTaskDetail();
                InfoUploader.upload("4", TaskDetailActivity.this, taskId, "");
            }

            @Override
            public void onError(Throwable ex) {

            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<String>> rejectedResult) {
                if (rejectedResult.getData().getResultCode() == 10001) {
                    loadTaskDetail();
                }
            }
        });
    }

    /**
     * Same flow as the download report but for the first type-2 step, sending event "6" on
     * success; it runs from the package-added broadcast, not from a button.
     */
    private void reportInstallDone() {
        ApiClient.getInstance().submitTaskStep(UserPrefs.getUid(this), taskId, stepId(2), "", "", "", "", new ApiClient.ResultCallback<BaseInfo<String>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> result) {
                showToast("安装完成");
                loadTaskDetail();
                InfoUploader.upload("6", TaskDetailActivity.this, taskId, "");

            }

            @Override
            public void onError(Throwable ex) {

            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<String>> rejectedResult) {
                if (rejectedResult.getData().getResultCode() == 10001) {
                    loadTaskDetail();
                }
            }
        });
    }

    /**
     * The id of the task's first step of this type: a finished download or an added package reports
     * its own step, whichever step the button last started (none after the screen was recreated).
     */
    private String stepId(int type) {
        // The id is turned into a string by concatenation. With steps [type 2 id 41, type 4 id
        // 42], type 4 gives "42" and type 1 gives "", which is then submitted as the step id.
        for (int i = 0; i < steps.size(); i++) {
            if (steps.get(i).getType() == type) {
                return steps.get(i).getId() + "";
            }
        }
        return "";
    }

    /**
     * Reports the step the run button started, using the selected step's own id rather than the
     * first run step. Success reloads; errors and rejections are ignored.
     */
    private void reportRunDone() {
        ApiClient.getInstance().submitTaskStep(UserPrefs.getUid(this), taskId, selectedStep.getId() + "", "", "", "", "", new ApiClient.ResultCallback<BaseInfo<String>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> result) {
                showToast("运行完成");
                loadTaskDetail();
            }

            @Override
            public void onError(Throwable ex) {

            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<String>> rejectedResult) {

            }
        });
    }

    /**
     * Written by the UI thread (onDestroy, startRunMonitor) and by the monitor thread, and read in
     * the monitor loop; volatile makes each write visible to the other thread.
     */
    volatile boolean isActive = true;

    // Polls every 10 seconds and counts the time the task app is in the foreground
    private void startRunMonitor() {
        // A monitor that reported ends; a retried run starts a new one from zero.
        if (monitorThread == null || !monitorThread.isAlive()) {
            // A fresh monitor starts active with a zero count, so time from an earlier run is not
            // carried over.
            isActive = true;
            runningTime = 0;
            monitorThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The flag is checked once per poll, after the sleep and the foreground check.
                    while (isActive) {
                        try {
                            // An interrupt only cuts the sleep short; the poll still runs and the
                            // loop continues.
                            Thread.sleep(10000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Polls while the detail is not loaded count nothing.
                        if (taskDetail != null) {
                            String packageName = taskDetail.getTask().getPackageName();
                            if (isAppForeground(packageName)) {
                                // Each poll that finds the app in front adds ten seconds, and
                                // other polls add none, so the time need not be continuous. With
                                // an elapsed time of 30, the third foreground poll reaches 30 ≥ 30
                                // and reports.
                                runningTime += 10;
                                Log.e("appRun", runningTime * 10 + "");
                                if (runningTime >= selectedStep.getElapsedTime()) {
                                    // Clearing the flag first ends the loop, so the thread dies
                                    // and a later launch can start a new monitor.
                                    isActive = false;
                                    reportRunDone();
                                }
                            }
                        }
                    }
                }
            });
            monitorThread.start();
        }
    }



    /**
     * Makes the usage-access prompt appear at most once per screen instance.
     */
    private boolean needUsageCheck = true;

    /**
     * Infers that usage access is missing when no usage stats come back for the past day, and then
     * offers the system settings page. It returns true on every path and does nothing below
     * Lollipop.
     */
    private boolean checkUsagePermission() {
        if (!needUsageCheck) {
            return true;
        }
        needUsageCheck = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            long end = cal.getTimeInMillis();
            // The query window is the last 24 hours, from one calendar day back until now.
            cal.add(Calendar.DAY_OF_MONTH, -1);
            long start = cal.getTimeInMillis();
            UsageStatsManager usm = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
            List<UsageStats> statsList = usm.queryUsageStats(UsageStatsManager.INTERVAL_MONTHLY, start, end);
            if (statsList == null || statsList.isEmpty()) {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("提示：")
                        .setMessage("做任务时必须打开权限，否则任务可能无法完成")
                        .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Any failure to open the settings page is swallowed and the
                                    // dialog simply closes.
                                    startActivity(new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS));
                                } catch (Exception e) {
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dialog.show();
            }
        }
        return true;
    }

    /**
     * On Lollipop and later, the app with the latest last-used time in the past day's stats counts
     * as the foreground app, and the result is whether its package name matches. Empty stats,
     * which is what comes back without usage access, give false. Older versions compare the first
     * visible or foreground process name.
     */
    private boolean isAppForeground(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            long end = cal.getTimeInMillis();
            cal.add(Calendar.DAY_OF_MONTH, -1);
            long start = cal.getTimeInMillis();
            UsageStatsManager usm = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
            List<UsageStats> statsList = usm.queryUsageStats(UsageStatsManager.INTERVAL_MONTHLY, start, end);
            if (statsList == null || statsList.isEmpty()) {
                return false;
            }
            // The most recently used app counts as the foreground app
            UsageStats current = null;
            for (UsageStats us : statsList) {
                // The strict comparison means that on a tie the entry found first is kept.
                if (current != null && current.getLastTimeUsed() >= us.getLastTimeUsed()) {

                } else {
                    current = us;
                }
            }
            if (current != null) {
                if (!TextUtils.isEmpty(current.getPackageName())) {
                    return current.getPackageName().equals(packageName);
                }
            }
        } else {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                            || info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        // Only the first visible or foreground process is compared; the method
                        // returns on it whether or not it matches.
                        return info.processName.equals(packageName);
                    }
                }
            }
        }
        return false;
    }

    private void openAlbum() {
        // Allows up to four images; the chosen paths come back through onActivityResult.
        Album.startAlbum(this, REQUEST_PICK_IMAGE, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            screenshotPaths = Album.parseResult(data); // 选择好了的图片路径。
            // An empty pick only shows a toast and uploads nothing.
            if (screenshotPaths.size() <= 0) {
                showToast("请选择截图");
            } else {
                // Links of an earlier submission with more images must not be sent again.
                uploadUrl2 = null;
                uploadUrl3 = null;
                uploadUrl4 = null;
                // uploadUrl1 is not cleared because the chain always overwrites it first.
                uploadFirstScreenshot();
            }
        }
    }

    /**
     * Starts a chain that uploads one image at a time; each success stores its link and either
     * uploads the next path or submits. With two paths, the first and second links are filled, 2 >
     * 2 is false, and the submission sends the third and fourth links as null. Any failure hides
     * the progress dialog and stops the chain without submitting, and a new pick starts it again.
     */
    private void uploadFirstScreenshot() {
        // Shown once for the whole chain; it is hidden on any failure or after the submission
        // succeeds.
        showProgressDialog(true);
        ApiClient.getInstance().uploadImage(screenshotPaths.get(0), new ApiClient.ResultCallback<BaseInfo<String>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> result) {
                uploadUrl1 = result.getData().getResultData();
                // More than one path leads to the second upload; otherwise the single link is
                // submitted now.
                if (screenshotPaths.size() > 1) {
                    uploadSecondScreenshot();
                } else {
                    submitScreenshots();
                }
            }

            @Override
            public void onError(Throwable ex) {
                showProgressDialog(false);
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<String>> rejectedResult) {
                showProgressDialog(false);
            }
        });
    }

    private void uploadSecondScreenshot() {
        ApiClient.getInstance().uploadImage(screenshotPaths.get(1), new ApiClient.ResultCallback<BaseInfo<String>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> result) {
                uploadUrl2 = result.getData().getResultData();
                // A third path continues the chain; otherwise links one and two are submitted.
                if (screenshotPaths.size() > 2) {
                    uploadThirdScreenshot();
                } else {
                    submitScreenshots();
                }
            }

            @Override
            public void onError(Throwable ex) {
                showProgressDialog(false);
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<String>> rejectedResult) {
                showProgressDialog(false);
            }
        });
    }

    private void uploadThirdScreenshot() {
        ApiClient.getInstance().uploadImage(screenshotPaths.get(2), new ApiClient.ResultCallback<BaseInfo<String>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> result) {
                uploadUrl3 = result.getData().getResultData();
                // A fourth path continues the chain; otherwise three links are submitted.
                if (screenshotPaths.size() > 3) {
                    uploadFourthScreenshot();
                } else {
                    submitScreenshots();
                }
            }

            @Override
            public void onError(Throwable ex) {
                showProgressDialog(false);
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<String>> rejectedResult) {
                showProgressDialog(false);
            }
        });
    }

    private void uploadFourthScreenshot() {
        ApiClient.getInstance().uploadImage(screenshotPaths.get(3), new ApiClient.ResultCallback<BaseInfo<String>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> result) {
                // The fourth upload always ends the chain, because the album returns at most four
                // paths.
                uploadUrl4 = result.getData().getResultData();
                submitScreenshots();

            }

            @Override
            public void onError(Throwable ex) {
                showProgressDialog(false);
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<String>> rejectedResult) {
                showProgressDialog(false);
            }
        });
    }

    private void submitScreenshots() {
        // A screen recreated while the album was open has no selected step: the screenshot step it was.
        String explainId = selectedStep == null ? stepId(4) : selectedStep.getId() + "";
        // Image links are sent in the four image slots of the same submitTaskStep call that the
        // other steps send empty.
        ApiClient.getInstance().submitTaskStep(UserPrefs.getUid(this), taskId, explainId, uploadUrl1, uploadUrl2, uploadUrl3, uploadUrl4, new ApiClient.ResultCallback<BaseInfo<String>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> result) {
                // A successful submission reloads the detail, so the screenshot step usually shows
                // as under review.
                loadTaskDetail();
                showProgressDialog(false);
            }

            @Override
            public void onError(Throwable ex) {
                showProgressDialog(false);
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<String>> rejectedResult) {
                showProgressDialog(false);
            }
        });
    }

    /**
     * Registered for added, replaced and removed packages, but it acts only on an added package
     * that matches the task's package name. It reports the install step whatever button was
     * pressed last.
     */
    class PackageChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // For a URI such as "package:com.example.app" the scheme-specific part is
            // "com.example.app".
            String packageName = intent.getData().getSchemeSpecificPart();
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                // Before the first load there is no package name to compare, so the broadcast is
                // ignored.
                if (taskDetail != null && packageName.equals(taskDetail.getTask().getPackageName())) {
                    reportInstallDone();
                }
            }
        }


    }
}
