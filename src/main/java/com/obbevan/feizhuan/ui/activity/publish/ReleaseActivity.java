/*
 * Shows a task-publishing form whose sections are switched on by keywords in the "content" intent
 * extra, checks the visible fields when the release button is pressed, then uploads files and
 * submits the task. An APK the user picks is read for its package name, size and icon, and images
 * come from the gallery or the camera; all of these results arrive in onActivityResult, where
 * imageTarget decides which slot a picture fills. On release, callbacks run in a fixed order: APK,
 * APK icon, image 1, image 2, then the task itself. Each upload is skipped when its local path is
 * empty, and any failed step stops the chain. Once the server returns a task id, the success
 * screen opens and one request is sent per selected label and per explain step, with the steps
 * chosen by the two checkboxes.
 */
package com.obbevan.feizhuan.ui.activity.publish;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.publish.AddExplainBean;
import com.obbevan.feizhuan.bean.publish.LabelBean;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.ui.activity.BaseActivity;
import com.obbevan.feizhuan.ui.adapter.publish.LabelAdapter;
import com.obbevan.feizhuan.ui.dialog.ReleaseFailDialog;
import com.obbevan.feizhuan.util.AppUtils;
import com.obbevan.feizhuan.util.DeviceUtils;
import com.obbevan.feizhuan.util.FileUtil;
import com.obbevan.feizhuan.util.TempFileUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ReleaseActivity extends BaseActivity {

    @BindView(R.id.btn_release)
    Button btnRelease;
    @BindView(R.id.et_task_name)
    EditText etTaskName;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_validate_date)
    TextView tvValidateDate;
    @BindView(R.id.ll_apk)
    LinearLayout llApk;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.riv_1)
    RoundedImageView riv1;
    @BindView(R.id.riv_2)
    RoundedImageView riv2;
    @BindView(R.id.iv_apk)
    ImageView ivApk;
    @BindView(R.id.leftImg)
    ImageView leftImg;
    @BindView(R.id.centerTv)
    TextView centerTv;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.et_beizhu)
    EditText etBeizhu;

    @BindView(R.id.tv_package_name)
    TextView tvPackageName;
    @BindView(R.id.tv_package_size)
    TextView tvPackageSize;
    @BindView(R.id.cb_user_protocol)
    CheckBox cbUserProtocol;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;

    @BindView(R.id.ll_explain)
    LinearLayout llExplain;
    @BindView(R.id.cb_regedit)
    CheckBox cbRegedit;
    @BindView(R.id.cb_play)
    CheckBox cbPlay;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.ll_wechat_no)
    LinearLayout llWechatNo;
    @BindView(R.id.et_wechat_no)
    EditText etWechatNo;
    @BindView(R.id.ll_related)
    LinearLayout llRelated;
    @BindView(R.id.et_related)
    EditText etRelated;
    @BindView(R.id.ll_note)
    LinearLayout llNote;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.ll_invite_code)
    LinearLayout llInviteCode;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;

    @BindView(R.id.ll_label0)
    LinearLayout llLabel0;
    @BindView(R.id.ll_endtime)
    LinearLayout llEndTime;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.et_link)
    EditText etLink;
    @BindView(R.id.gv_label)
    GridView gvLabel;
    @BindView(R.id.spinner_time)
    Spinner spinnerTime;
    /**
     * Labels for the duration spinner, "1分钟" to "14分钟", filled by setupTimeSpinner; the spinner
     * position indexes this list.
     */
    private List<String> timeOptions = new ArrayList<>();
    /**
     * Minutes chosen in the spinner. It is turned into durationSeconds only when the play checkbox
     * is ticked at release.
     */
    private int durationMinutes;

    /**
     * Grid adapter over labelList. The grid's click listener and loadLabels change that list and
     * then call notifyDataSetChanged on this adapter.
     */
    private LabelAdapter labelAdapter;
    /**
     * Labels from the server, each with its own selected flag. The grid shows this list, and
     * addLabels sends every selected entry after the task is published.
     */
    private ArrayList<LabelBean> labelList = new ArrayList<LabelBean>();

    /**
     * Request code for the file chooser opened by openFilePicker; onActivityResult sends its
     * result to parseApkIntent.
     */
    public static final int REQUEST_SELECT_APK = 3;

    private int imageTarget = 0;//1、2 为图片，3 为安装包图标
    /**
     * Local file written by saveBitmap for the first image slot. It is uploaded by uploadImage1
     * when not empty, and release requires this path or imagePath2 when the form has "img".
     */
    private String imagePath1 = "";
    private String imagePath2 = "";
    private String apkIconPath = "";
    /**
     * Filesystem path of the chosen APK. parseApkIntent resets it to "" when the file cannot be
     * read as a package, and uploadApk skips the upload while it is empty.
     */
    private String apkPath = "";

    /**
     * Uri of the latest gallery, camera or APK result. It is overwritten by whichever result
     * arrives next.
     */
    private Uri selectedUri;
    /**
     * Path decoded into the preview and the saved copy at the end of onActivityResult.
     */
    String selectedImagePath;
    /**
     * File the camera writes to. startCamera sets it before launching, and onActivityResult reads
     * it when the photo result comes back.
     */
    private String cameraImagePath;

    /**
     * Keyword string from the launching intent. Each field is shown and validated only when this
     * string contains that field's keyword.
     */
    private String content;
    private String taskName = "";
    /**
     * Starts as the user's stored head URL and is replaced by the uploaded APK icon URL, so a task
     * without an APK is published with the head URL as its icon.
     */
    private String iconUrl = "";
    /**
     * This value, introduction, taskWeight, beginTime, imageUrl3 and imageUrl4 are not assigned
     * anywhere else in this class, so publishTask receives them as empty strings.
     */
    private String banner = "";
    private String price = "";
    private String introduction = "";
    private String description = "";
    private String note = "";
    private String taskWeight = "";
    private String beginTime = "";
    private String validateDate = "";
    private String imageUrl1 = "";
    private String imageUrl2 = "";
    private String imageUrl3 = "";
    private String imageUrl4 = "";
    private String number = "";
    private String apkUrlRemote = "";
    private String packageName = "";
    private String apkSize = "";
    private String inviteCode = "";
    private String webUrl = "";
    private String wechatNo = "";
    private String relatedInfo = "";

    /**
     * Date-time picker built by initDatePicker and shown by a tap on the validity date text.
     */
    TimePickerView timePicker;
    /**
     * Id returned by publishTask. addLabels and addExplain attach their records to this task id.
     */
    private String taskId = "";
    private String taskExtra = "";
    /**
     * explainDescription, explainMoney and explainDays keep their empty initial values in this
     * class and go as empty strings to every addExplain call.
     */
    private String explainDescription = "";
    private String explainMoney = "";
    private String explainSpare = "";
    private String explainReserve = "";
    /**
     * Play duration in seconds, as text. It stays "" unless the play checkbox is ticked at
     * release, e.g. 5 minutes gives "300".
     */
    private String durationSeconds = "";
    private String explainDays = "";

    private static final int REQUEST_PERMISSION_CAMERA = 100;
    private static final int REQUEST_TAKE_PHOTO = 333;
    private static final int REQUEST_PICK_IMAGE = 222;
    protected static Uri photoUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    protected void initView() {
        // Without a non-empty "content" extra no section could be chosen, so the screen shows an
        // error toast and closes.
        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        if (content != null && !content.equals("")) {
            // The adapter is bound to labelList while the list is still empty; loadLabels fills
            // the list later and refreshes the adapter.
            labelAdapter = new LabelAdapter(labelList, this);
            gvLabel.setAdapter(labelAdapter);
            initFieldVisibility();
            centerTv.setText("发布任务");
            // Default icon for the task until an APK icon upload replaces it.
            iconUrl = UserPrefs.getHeadUrl(this);
            gvLabel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap flips the tapped label's selected flag, so tapping twice selects and
                    // then deselects it.
                    if (labelList.get(position).isSelect()) {
                        labelList.get(position).setSelect(false);
                    } else {
                        labelList.get(position).setSelect(true);
                    }
                    // The chip row is rebuilt from scratch on each tap, so it lists every selected
                    // label in list order, not in the order the labels were tapped.
                    llLabel.removeAllViews();
                    for (int i = 0; i < labelList.size(); i++) {
                        if (labelList.get(i).isSelect()) {
                            TextView tv = new TextView(ReleaseActivity.this);
                            tv.setText(labelList.get(i).getName());
                            // Each chip is a white 12sp text on the selected-label background,
                            // with 10dp by 6dp padding and 10dp side margins.
                            tv.setBackground(getResources().getDrawable(R.drawable.bg_label2_selected));
                            tv.setTextColor(getResources().getColor(R.color.white));
                            tv.setTextSize(12);
                            tv.setPadding(DeviceUtils.dpToPx(ReleaseActivity.this, 10),
                                    DeviceUtils.dpToPx(ReleaseActivity.this, 6),
                                    DeviceUtils.dpToPx(ReleaseActivity.this, 10),
                                    DeviceUtils.dpToPx(ReleaseActivity.this, 6));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(
                                    DeviceUtils.dpToPx(ReleaseActivity.this, 10),
                                    0,
                                    DeviceUtils.dpToPx(ReleaseActivity.this, 10), 0);
                            tv.setLayoutParams(params);
                            llLabel.addView(tv);
                        }
                    }
                    // Refreshes the grid so the tapped cell redraws in its new selected state.
                    labelAdapter.notifyDataSetChanged();
                }
            });

            // The spinner and the date picker must exist before any click can reach them, so both
            // are built here during setup.
            setupTimeSpinner();
            initDatePicker();

            //标签
            loadLabels();
        } else {
            // Toast text for a missing or empty "content" extra.
            showToast("参数错误");
            finish();
        }
    }

    /**
     * 根据 content 中的字段显示需要填写的项
     */
    private void initFieldVisibility() {
        // Matching is by substring, so a keyword anywhere in content, even inside a longer word,
        // turns the section on. Each check is independent, so any mix of sections can be shown.
        if (content.contains("name")) {
            llName.setVisibility(View.VISIBLE);
        } else {
            llName.setVisibility(View.GONE);
        }
        if (content.contains("description")) {
            llDescription.setVisibility(View.VISIBLE);
        } else {
            llDescription.setVisibility(View.GONE);
        }
        if (content.contains("explain")) {
            llExplain.setVisibility(View.VISIBLE);
        } else {
            llExplain.setVisibility(View.GONE);
        }
        if (content.contains("money")) {
            llPrice.setVisibility(View.VISIBLE);
        } else {
            llPrice.setVisibility(View.GONE);
        }
        if (content.contains("number")) {
            llNum.setVisibility(View.VISIBLE);
        } else {
            llNum.setVisibility(View.GONE);
        }
        if (content.contains("inviteCode")) {
            llInviteCode.setVisibility(View.VISIBLE);
        } else {
            llInviteCode.setVisibility(View.GONE);
        }
        if (content.contains("wechatId")) {
            llWechatNo.setVisibility(View.VISIBLE);
        } else {
            llWechatNo.setVisibility(View.GONE);
        }
        if (content.contains("urlWeb")) {
            llWeb.setVisibility(View.VISIBLE);
        } else {
            llWeb.setVisibility(View.GONE);
        }
        if (content.contains("relatedInfo")) {
            llRelated.setVisibility(View.VISIBLE);
        } else {
            llRelated.setVisibility(View.GONE);
        }
        if (content.contains("urlApk")) {
            llApk.setVisibility(View.VISIBLE);
        } else {
            llApk.setVisibility(View.GONE);
        }
        if (content.contains("note")) {
            llNote.setVisibility(View.VISIBLE);
        } else {
            llNote.setVisibility(View.GONE);
        }
        if (content.contains("img")) {
            llImg.setVisibility(View.VISIBLE);
        } else {
            llImg.setVisibility(View.GONE);
        }
        if (content.contains("label")) {
            llLabel0.setVisibility(View.VISIBLE);
        } else {
            llLabel0.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the label list once. A successful reply is appended to labelList and the grid is
     * refreshed, while errors and rejections leave the grid empty without any message.
     */
    private void loadLabels() {
        ApiClient.getInstance().getLabels(
                new ApiClient.ResultCallback<BaseInfo<List<LabelBean>>>() {
                    @Override
                    public void onSuccess(ApiClient.ApiResult<BaseInfo<List<LabelBean>>> result) {
                        // A reply with null data adds nothing.
                        List<LabelBean> labels = result.getData().getResultData();
                        if (labels != null) {
                            labelList.addAll(labels);
                            labelAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onRejected(ApiClient.ApiResult<BaseInfo<List<LabelBean>>> result) {

                    }
                }

        );
    }

    /**
     * One handler serves the back arrow, both image slots, the APK picker, the date field and the
     * release button, switching on the clicked view's id.
     */
    @OnClick({R.id.leftImg,
            R.id.riv_1, R.id.riv_2,
            R.id.iv_apk, R.id.tv_validate_date, R.id.btn_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftImg:
                finish();
                break;
            case R.id.riv_1:
                // The slot number is stored before the chooser opens, because the picked image
                // only arrives later in onActivityResult, which reads imageTarget to decide where
                // to put it.
                imageTarget = 1;
                showPickDialog();
                break;
            case R.id.riv_2:
                imageTarget = 2;
                showPickDialog();
                break;
            case R.id.iv_apk:
                openFilePicker();
                break;
            case R.id.tv_validate_date:
                timePicker.show();
                break;
            // Checks run in a fixed order, and the first one that fails shows its toast and stops.
            // A field is read into its member variable only when its keyword is in content;
            // otherwise it keeps its previous value.
            case R.id.btn_release: {
                // Trimmed text is stored and tested, so input made only of spaces counts as empty.
                if (content.contains("name")) {
                    taskName = etTaskName.getText().toString().trim();
                    if (TextUtils.isEmpty(taskName)) {
                        showToast("请填写任务名");
                        return;
                    }
                }
                if (content.contains("description")) {
                    description = etDescription.getText().toString().trim();
                    if (TextUtils.isEmpty(description)) {
                        showToast("请填写描述信息");
                        return;
                    }
                }
                if (content.contains("explain")) {
                    // With the explain section shown, at least one of the register and play
                    // checkboxes must be ticked.
                    if (!cbRegedit.isChecked() && !cbPlay.isChecked()) {
                        showToast("请选择注册或者打开试玩");
                        return;
                    }
                }
                if (content.contains("money")) {
                    price = etPrice.getText().toString().trim();
                    if (TextUtils.isEmpty(price)) {
                        showToast("请输入单价");
                        return;
                    } else {
                        // The price is in yuan and converted to fen for the minimum check: "0.01"
                        // gives 1.0 and passes, while "0.005" gives 0.5 and is rejected.
                        double priceInCents = (Double.valueOf(price)) * 100;
                        if (priceInCents < 1) {
                            showToast("单价不能低于0.01元");
                            return;
                        }
                    }
                }
                if (content.contains("number")) {
                    number = etNumber.getText().toString().trim();
                    if (TextUtils.isEmpty(number)) {
                        showToast("请输入数量");
                        return;
                    } else {
                        // The quantity must be a positive whole number, e.g. "0" is rejected and
                        // "3" passes.
                        if (Integer.valueOf(number) <= 0) {
                            showToast("数量必须大于0");
                            return;
                        }
                    }
                }
                if (content.contains("inviteCode")) {
                    inviteCode = etInviteCode.getText().toString().trim();
                    if (TextUtils.isEmpty(inviteCode)) {
                        showToast("请输入邀请码");
                        return;
                    }
                }
                if (content.contains("wechatId")) {
                    wechatNo = etWechatNo.getText().toString().trim();
                    if (TextUtils.isEmpty(wechatNo)) {
                        showToast("请输入微信号");
                        return;
                    }
                }
                if (content.contains("urlWeb")) {
                    webUrl = etLink.getText().toString().trim();
                    if (TextUtils.isEmpty(webUrl)) {
                        showToast("请输入链接");
                        return;
                    }
                }
                if (content.contains("relatedInfo")) {
                    relatedInfo = etRelated.getText().toString().trim();
                    if (TextUtils.isEmpty(relatedInfo)) {
                        showToast("请输入相关信息");
                        return;
                    }
                }
                if (content.contains("urlApk")) {
                    // apkPath is empty until parseApkIntent accepts a file, so this blocks release
                    // until a valid package has been chosen.
                    if (apkPath.equals("")) {
                        showToast("请选择安装包");
                        return;
                    }
                }
                // The validity date is required for every task type, whatever content holds; the
                // text is filled only by the date picker's callback.
                validateDate = tvValidateDate.getText().toString().trim();
                if (TextUtils.isEmpty(validateDate)) {
                    showToast("请选择任务有效期");
                    return;
                }
                // The note is optional, so it is read but not checked.
                if (content.contains("note")) {
                    note = etBeizhu.getText().toString().trim();
                }
                if (content.contains("img")) {
                    // One image in either slot is enough.
                    if (TextUtils.isEmpty(imagePath1) && TextUtils.isEmpty(imagePath2)) {
                        showToast("请选择图片");
                        return;
                    }
                }
                // The user-agreement checkbox is checked last, after all form fields.
                if (!cbUserProtocol.isChecked()) {
                    showToast("请同意用户协议");
                    return;
                }
                // The duration is taken from the spinner only for play tasks, e.g. position 2
                // gives 3 minutes and "180" seconds.
                if(cbPlay.isChecked()) {
                    durationSeconds = "" + (durationMinutes * 60);
                }
                // The progress dialog stays up while the upload chain runs; the chain's callbacks
                // hide it on failure or after publishing.
                showProgressDialog(true, "发布中，请稍等...");
                uploadApk();
            }
            break;
            default:
                break;
        }
    }

    /**
     * 初始化滚轮
     */
    private void setupTimeSpinner() {
        // Clearing first keeps the list from holding duplicate entries if setup runs again.
        timeOptions.clear();
        // The loop makes 14 entries, 1 to 14 minutes, so the largest spinner duration is 840
        // seconds.
        for (int i = 1; i < 15; i++) {
            timeOptions.add(i + "分钟");
        }
        ArrayAdapter<String> spinnerTimeAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, timeOptions);
        spinnerTimeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTime.setAdapter(spinnerTimeAdapter);
        spinnerTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position maps to position + 1 minutes, e.g. 0 → 1 minute. durationMinutes
                // stays 0 until a selection is reported.
                durationMinutes = (position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initDatePicker() {
        // The picker reports the chosen moment through this callback, which writes the formatted
        // text into the validity date field that release later reads.
        TimePickerView.Builder builder = new TimePickerView.Builder(this,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvValidateDate.setText(formatDate(date));
                    }
                });
        timePicker = builder.build();
    }

    private void showPickDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The item order must match DIALOG_CHOICE_ALBUM, DIALOG_CHOICE_CAMERA and
        // DIALOG_CHOICE_CANCEL, which are 0, 1 and 2, because the click index is compared against
        // them.
        builder.setItems(new String[]{"从相册选择", "拍照", "取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // 从图库获取
                    case DIALOG_CHOICE_ALBUM:
                        openGallery();
                        break;

                    // 拍照获取
                    case DIALOG_CHOICE_CAMERA:
                        // The camera only opens after PermissionGen reports the permissions
                        // granted, through takePhoto.
                        requestCameraPermission();
                        break;

                    // 取消
                    case DIALOG_CHOICE_CANCEL:
                        builder.create().dismiss();
                        break;

                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }


    private void openFilePicker() {
        File file = new File(System.getenv("EXTERNAL_STORAGE"));
        file = new File(file.getParent());

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(Uri.fromFile(file), "*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_SELECT_APK);
    }

    /**
     * Formats as "yyyy-MM-dd HH:mm:ss", a 19-character text that is stored as validateDate and
     * sent unchanged to publishTask.
     */
    private String formatDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * Turns the chooser result into a local path, reads it as a package archive, shows its icon,
     * name and size, and saves the icon as a file for uploadApkIcon.
     */
    private void parseApkIntent(Intent intent) {
        selectedUri = intent.getData();
        Bitmap apkIcon;
        try {
            apkPath = FileUtil.getPathFromUri(this, selectedUri);
            PackageManager pm = getPackageManager();
            // GET_ACTIVITIES asks for the activity list as well, but only applicationInfo is used
            // below.
            PackageInfo packageInfo = apkPath == null ? null : pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            // A file without a readable path, or one that does not parse as an archive, clears
            // apkPath, so the release check for urlApk blocks until a valid package is chosen.
            if (packageInfo == null) {
                showToast("您选择的文件不是apk安装包请重新选择");
                apkPath = "";
            } else if (packageInfo != null) {

                ApplicationInfo appInfo = packageInfo.applicationInfo;

                ivApk.setImageDrawable(pm.getApplicationIcon(appInfo));
                // Drawn into a bitmap, as the icon need not be a BitmapDrawable (adaptive, vector).
                Drawable icon = pm.getApplicationIcon(appInfo);
                // The bitmap uses the icon's intrinsic size, and setBounds makes the drawing fill
                // it exactly.
                apkIcon = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                icon.setBounds(0, 0, apkIcon.getWidth(), apkIcon.getHeight());
                icon.draw(new Canvas(apkIcon));

                // Sets the target to 3 so saveBitmap writes apkIconPath. This also makes the image
                // block at the end of onActivityResult do nothing for this result.
                imageTarget = 3;
                saveBitmap(apkIcon);

                // Both the label and packageName come from applicationInfo; the size string is
                // computed from the file length once for the label and again for apkSize.
                tvPackageName.setText("" + appInfo.packageName);
                tvPackageSize.setText("大小:  " + FileUtil.formatMegabytes(new File(apkPath).length()));
                packageName = appInfo.packageName;
                apkSize = FileUtil.formatMegabytes(new File(apkPath).length());

            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
            showToast("您选择的文件不是apk安装包请重新选择");
            apkPath = "";
        }
    }

    /**
     * Writes the bitmap into the external storage root under a name made from the current time in
     * milliseconds, and stores the returned path in the field picked by imageTarget. With a target
     * of 0 nothing is written.
     */
    private void saveBitmap(Bitmap bitmap) {
        if (imageTarget == 1) {
            imagePath1 = AppUtils.saveBitmapToFile(bitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
        } else if (imageTarget == 2) {
            imagePath2 = AppUtils.saveBitmapToFile(bitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
        } else if (imageTarget == 3) {
            apkIconPath = AppUtils.saveBitmapToFile(bitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * 安装包
     */
    private void uploadApk() {
        // The first link of the upload chain; with no APK chosen it goes straight to the icon
        // step.
        if (!TextUtils.isEmpty(apkPath)) {
            ApiClient.getInstance().uploadApk(apkPath,
                    new ApiClient.ResultCallback<BaseInfo<String>>() {
                        @Override
                        public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> result) {
                            // Only result code 10000 counts as success, and the returned data is
                            // the remote file URL; any other code shows the server's message and
                            // the chain stops here.
                            if (10000 == result.getData().getResultCode()) {
                                apkUrlRemote = result.getData().getResultData();
                                uploadApkIcon();
                            } else {
                                showToast(result.getData().getResultMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            showProgressDialog(false);
                        }

                        @Override
                        public void onRejected(ApiClient.ApiResult<BaseInfo<String>> result) {
                            showProgressDialog(false);
                        }
                    }
            );
        } else {
            uploadApkIcon();
        }

    }

    /**
     * apk安装包图标
     */
    private void uploadApkIcon() {
        // Without an APK there is no icon; the chain goes on to the images.
        if (TextUtils.isEmpty(apkIconPath)) {
            uploadImage1();
            return;
        }
        // The icon file is sent through the same uploadApk call as the package itself, and its
        // returned URL replaces the default iconUrl.
        ApiClient.getInstance().uploadApk(apkIconPath,
                new ApiClient.ResultCallback<BaseInfo<String>>() {
                    @Override
                    public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> result) {
                        if (10000 == result.getData().getResultCode()) {
                            iconUrl = result.getData().getResultData();
                            uploadImage1();
                        } else {
                            showToast(result.getData().getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgressDialog(false);
                    }

                    @Override
                    public void onRejected(ApiClient.ApiResult<BaseInfo<String>> result) {
                        showProgressDialog(false);
                    }
                }
        );
    }

    private void uploadImage1() {

        // Uploads the first image if one was saved, then hands over to uploadImage2; an empty path
        // skips straight to the second image.
        if (!TextUtils.isEmpty(imagePath1)) {
            ApiClient.getInstance().uploadImage(imagePath1,
                    new ApiClient.ResultCallback<BaseInfo<String>>() {
                        @Override
                        public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> result) {
                            // A success stores the remote URL so submitTask and addExplain can
                            // send it; any other code hides the dialog and stops the chain without
                            // a message.
                            if (10000 == result.getData().getResultCode()) {
                                imageUrl1 = result.getData().getResultData();
                                uploadImage2();
                            } else {
                                showProgressDialog(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            showProgressDialog(false);
                        }

                        @Override
                        public void onRejected(ApiClient.ApiResult<BaseInfo<String>> result) {
                            showProgressDialog(false);
                        }
                    }
            );
        } else {
            uploadImage2();
        }
    }

    private void uploadImage2() {

        // Last upload step. Both its success and its skip lead to submitTask, so the task is only
        // submitted after every earlier upload has finished or been skipped.
        if (!TextUtils.isEmpty(imagePath2)) {
            ApiClient.getInstance().uploadImage(imagePath2,
                    new ApiClient.ResultCallback<BaseInfo<String>>() {
                        @Override
                        public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> result) {
                            if (10000 == result.getData().getResultCode()) {
                                imageUrl2 = result.getData().getResultData();
                                submitTask();
                            } else {
                                showProgressDialog(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            showProgressDialog(false);
                        }

                        @Override
                        public void onRejected(ApiClient.ApiResult<BaseInfo<String>> result) {
                            showProgressDialog(false);
                        }
                    }
            );
        } else {
            submitTask();
        }
    }

    /**
     * Sends every collected value with the user id. An empty or null task id in the reply just
     * hides the dialog, while a real id starts the follow-up label and explain requests.
     */
    private void submitTask() {
        // The price goes to the server multiplied by 100, exactly, e.g. "2" → "200", "0.07" → "7".
        // Fields the form never collected, the price too, are sent as their initial empty strings.
        ApiClient.getInstance().publishTask(taskName, iconUrl,
                banner, TextUtils.isEmpty(price) ? "" : new BigDecimal(price).movePointRight(2).toPlainString(), introduction,
                description, note, taskWeight, beginTime, validateDate, imageUrl1, imageUrl2, imageUrl3, imageUrl4,
                number, apkUrlRemote, packageName, apkSize, inviteCode, webUrl, wechatNo, relatedInfo,
                UserPrefs.getUid(ReleaseActivity.this),
                new ApiClient.ResultCallback<BaseInfo<String>>() {
                    @Override
                    public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> result) {
                        taskId = result.getData().getResultData();
                        if (taskId != null && !TextUtils.isEmpty(taskId)) {
                            Intent intent = new Intent(ReleaseActivity.this, ReleaseSuccessActivity.class);
                            intent.putExtra("name", taskName);
                            intent.putExtra("description", description);
                            // The success screen gets the price as typed, in yuan, not the ×100
                            // value that was submitted.
                            intent.putExtra("price", "" + price);
                            intent.putExtra("number", number);
                            startActivity(intent);
                            showProgressDialog(false);
                            // Label requests are sent after the success screen has been started;
                            // their own failures only hide the progress dialog.
                            addLabels();

                            // The checkboxes choose the explain steps. Register plus play, or play
                            // alone, gives download, install, run and screenshot; register alone
                            // drops run; neither gives screenshot only. Each step keeps the same
                            // weight and type in every case, e.g. install is weight 3, type 2.
                            if (cbRegedit.isChecked() && cbPlay.isChecked()) {
                                addExplain("下载", "4", "1");
                                addExplain("安装", "3", "2");
                                addExplain("运行", "2", "3");
                                addExplain("截图", "1", "4");
                            } else if (cbRegedit.isChecked()) {
                                addExplain("下载", "4", "1");
                                addExplain("安装", "3", "2");
                                addExplain("截图", "1", "4");
                            } else if (cbPlay.isChecked()) {
                                addExplain("下载", "4", "1");
                                addExplain("安装", "3", "2");
                                addExplain("运行", "2", "3");
                                addExplain("截图", "1", "4");
                            } else {
                                addExplain("截图", "1", "4");
                            }
                        } else {
                            showProgressDialog(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgressDialog(false);
                    }

                    @Override
                    public void onRejected(ApiClient.ApiResult<BaseInfo<String>> result) {
                        showProgressDialog(false);
                        // For these two result codes the dialog shows price × number, using
                        // BigDecimal so a decimal price multiplies exactly, e.g. "0.5" × "10" →
                        // "5.0". Unlike the submitted value, this total is not multiplied by 100.
                        // A task type without a price or a count has no total, and no dialog.
                        if ((result.getData().getResultCode() == 30009 ||
                                result.getData().getResultCode() == 40001)
                                && !TextUtils.isEmpty(price) && !TextUtils.isEmpty(number)) {
                            // 单价可以带小数
                            new ReleaseFailDialog(ReleaseActivity.this,
                                    "" + new BigDecimal(price).multiply(new BigDecimal(number)).toPlainString()).show();
                        }
                    }
                }
        );
    }

    /**
     * 发布成功添加标签
     */
    private void addLabels() {
        // One addLabel request is sent per selected label, with the label id turned into text;
        // nothing is sent when no label is selected.
        for (int i = 0; i < labelList.size(); i++) {
            if (labelList.get(i).isSelect()) {
                ApiClient.getInstance().addLabel(taskId,
                        "" +
                                labelList.get(i).getId(),
                        new ApiClient.ResultCallback<BaseInfo<String>>() {
                            @Override
                            public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> result) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                showProgressDialog(false);
                            }

                            @Override
                            public void onRejected(ApiClient.ApiResult<BaseInfo<String>> result) {
                                showProgressDialog(false);
                            }
                        }
                );
            }
        }
    }

    /**
     * title, weight and type go to ApiClient.addExplain alongside the task id, the duration and the uploaded
     * image urls.
     */
    private void addExplain(String title, String weight, String type) {
        // Every step of one task is sent with the same task id, duration and image URLs; only
        // title, weight and type differ between calls, and success needs no handling.
        ApiClient.getInstance().addExplain(taskId, title, explainDescription, explainMoney, weight, type,
                durationSeconds, explainDays, imageUrl1, imageUrl2,
                imageUrl3, imageUrl4,
                new ApiClient.ResultCallback<BaseInfo<AddExplainBean>>() {
                    @Override
                    public void onSuccess(ApiClient.ApiResult<BaseInfo<AddExplainBean>> result) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgressDialog(false);
                    }

                    @Override
                    public void onRejected(ApiClient.ApiResult<BaseInfo<AddExplainBean>> result) {
                        showProgressDialog(false);
                    }
                }
        );
    }

    /**
     * Indexes of the three items in showPickDialog's list, in the order the items are shown.
     */
    protected static final int DIALOG_CHOICE_ALBUM = 0;
    protected static final int DIALOG_CHOICE_CAMERA = 1;
    private static final int DIALOG_CHOICE_CANCEL = 2;


    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK); //用该action启动系统相册
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);

    }

    /**
     * Camera plus storage read and write permissions are requested together under
     * REQUEST_PERMISSION_CAMERA; PermissionGen then calls the annotated method whose request code
     * matches.
     */
    private void requestCameraPermission() {
        PermissionGen.with(ReleaseActivity.this)
                .addRequestCode(REQUEST_PERMISSION_CAMERA)
                .permissions(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the system's answer to PermissionGen, which is what triggers takePhoto or
        // onCameraPermissionDenied.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = REQUEST_PERMISSION_CAMERA)
    public void takePhoto() {
        startCamera();
    }

    /**
     * A denial closes nothing and shows nothing; the user can choose the camera again.
     */
    @PermissionFail(requestCode = REQUEST_PERMISSION_CAMERA)
    public void onCameraPermissionDenied() {
    }

    private void startCamera() {

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is only launched when some app can handle the capture intent; otherwise the
        // tap does nothing.
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            File imageFile = null;
            try {
                // The file path is stored before launch, because the camera's result intent is not
                // used to find the photo.
                imageFile = TempFileUtils.createImageFile();
                cameraImagePath = imageFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (imageFile != null) {
                captureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The camera writes the full-size photo to the FileProvider Uri of this file
                // instead of returning a thumbnail.
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(this, "com.sydanex.zhuandui", imageFile));
                startActivityForResult(captureIntent, REQUEST_TAKE_PHOTO);
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch sets selectedImagePath or returns; the APK branch has already handled its
        // own result through parseApkIntent.
        switch (requestCode) {
            case REQUEST_SELECT_APK:
                // A cancelled chooser gives no intent, and the APK state stays as it was.
                if (data == null) {
                    return;
                }
                parseApkIntent(data);
                break;
            case REQUEST_PICK_IMAGE:
                if (data != null) {
                    selectedUri = data.getData();
                    // The SDK number is read from the legacy string field and parsed, so KitKat
                    // and later use the real-path helper and older versions use getImagePath.
                    if (Integer.valueOf(Build.VERSION.SDK) >= Build.VERSION_CODES.KITKAT) {
                        selectedImagePath = selectedUri.getPath();
                        selectedImagePath = TempFileUtils.getRealPathFromUri(ReleaseActivity.this, selectedUri);
                    } else {
                        selectedImagePath = TempFileUtils.getImagePath(ReleaseActivity.this, selectedUri);
                    }
                    // An image whose path the phone does not give can be neither shown nor saved.
                    if (selectedImagePath == null) {
                        showToast("请选择图片");
                        return;
                    }
                } else {
                    return;
                }
                break;
            case REQUEST_TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // The stored camera file path is taken back through a Uri to get its path, and
                    // a copy of the photo is added to the gallery.
                    selectedUri = Uri.parse(cameraImagePath);
                    selectedImagePath = selectedUri.getPath();
                    TempFileUtils.saveToGallery(cameraImagePath, ReleaseActivity.this);
                } else {
                    return;
                }
                break;
            default:
                break;
        }
        // Decodes the image scaled to the slot view's current size, showing one copy and passing a
        // second decode to saveBitmap, which writes the file that gets uploaded. Target 3, set for
        // APK results, matches neither branch.
        if (imageTarget == 1) {
            riv1.setImageBitmap(TempFileUtils.decodeSampledBitmap(selectedImagePath, riv1.getWidth(), riv1.getHeight()));
            saveBitmap(TempFileUtils.decodeSampledBitmap(selectedImagePath, riv1.getWidth(), riv1.getHeight()));
        } else if (imageTarget == 2) {
            riv2.setImageBitmap(TempFileUtils.decodeSampledBitmap(selectedImagePath, riv2.getWidth(), riv2.getHeight()));
            saveBitmap(TempFileUtils.decodeSampledBitmap(selectedImagePath, riv2.getWidth(), riv2.getHeight()));
        }
    }
}
