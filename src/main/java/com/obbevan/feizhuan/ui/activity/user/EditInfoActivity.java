/*
 * Lets the user edit profile fields and the avatar, then sends everything in one request. initView
 * fills the labels from the UserInfoBean passed as the "userInfo" extra. Tapping a label opens
 * showEditDialog, which only rewrites that label, and edit_finish makes submitInfo read all labels
 * back. For the avatar, showPickDialog leads either to the album picker or to a permission request
 * followed by startCamera. onActivityResult turns the result into a file path and decodes a
 * bitmap, and saveAndUpload writes it and posts MSG_UPLOAD_IMAGE so that handler runs uploadImage,
 * whose result URL submitInfo prefers over the original one.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.UserInfoBean;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.ui.activity.BaseActivity;
import com.obbevan.feizhuan.ui.view.CircleImageView;
import com.obbevan.feizhuan.util.AppUtils;
import com.obbevan.feizhuan.util.TempFileUtils;

import java.io.File;
import java.io.IOException;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class EditInfoActivity extends BaseActivity {


    /**
     * what code posted by saveAndUpload and matched by handler to start uploadImage.
     */
    private static final int MSG_UPLOAD_IMAGE = 2;
    private static final int REQUEST_CODE_PERMISSION = 100;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tx)
    TextView titleTx;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.bind_mobile)
    TextView bindMobile;
    @BindView(R.id.edit_head)
    ImageView editHead;
    @BindView(R.id.rec_name)
    TextView recName;
    @BindView(R.id.rec_mobile)
    TextView recMobile;
    @BindView(R.id.rec_address)
    TextView recAddress;
    @BindView(R.id.edit_finish)
    ImageView editFinish;
    @BindView(R.id.head_pic)
    CircleImageView headPic;

    /**
     * Set once in initView; submitInfo reads its head URL when no new avatar was uploaded.
     */
    UserInfoBean userInfo;


    /**
     * Absolute path of the file the camera writes into, saved and restored through the instance
     * state under the key "cameraFilePath".
     */
    private String cameraFilePath;
    private Uri selectedUri;
    private String compressedImagePath;
    protected static Uri imageUri;
    /**
     * Server URL returned by the last successful upload. It is null until then, and while it is
     * empty submitInfo sends the original URL instead.
     */
    private String uploadedHeadUrl;
    /**
     * Set to 1 when an upload starts; the success callback applies the returned URL only while it
     * is 1.
     */
    private int uploadState = 0;
    private String pickedPath;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void initView() {
        titleTx.setText("修改资料");

        userInfo = (UserInfoBean) getIntent().getSerializableExtra("userInfo");
        // Without the extra the screen closes right away with a toast, and the labels are left
        // unfilled.
        if (userInfo == null) {
            showToast("用户信息异常");
            finish();
        } else {
            name.setText(userInfo.getTruename());
            bindMobile.setText(userInfo.getMobile());
            Glide.with(this).load(userInfo.getHeadUrl()).placeholder(R.drawable.nopic).error(R.drawable.nopic).into(headPic);
            recName.setText(userInfo.getReceiverName());
            recAddress.setText(userInfo.getReceiverAddress());
            recMobile.setText(userInfo.getReceiverMobile());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Only cameraFilePath is restored; all other picking state starts fresh after a
        // recreation.
        if (savedInstanceState != null) cameraFilePath = savedInstanceState.getString("cameraFilePath");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraFilePath", cameraFilePath);
    }

    @OnClick({R.id.back, R.id.name, R.id.bind_mobile, R.id.edit_head, R.id.rec_name, R.id.rec_mobile, R.id.rec_address, R.id.edit_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.name:
                // Only the nickname is trimmed before it goes into the dialog; the other fields
                // pass their text as is.
                showEditDialog(name, name.getText().toString().trim(), "编辑昵称", InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.bind_mobile:
                showEditDialog(bindMobile, bindMobile.getText().toString(), "绑定手机", InputType.TYPE_CLASS_PHONE);
                break;
            case R.id.edit_head:
                showPickDialog();
                break;
            case R.id.rec_name:
                showEditDialog(recName, recName.getText().toString(), "编辑收货人", InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.rec_mobile:
                showEditDialog(recMobile, recMobile.getText().toString(), "编辑收货电话", InputType.TYPE_CLASS_PHONE);
                break;
            case R.id.rec_address:
                showEditDialog(recAddress, recAddress.getText().toString(), "编辑收货地址", InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.edit_finish:
                submitInfo();
                break;
        }
    }

    /**
     * 信息项输入框
     */
    private void showEditDialog(final TextView textView, String text, String title, int type) {
        final EditText editText = new EditText(this);
        editText.setInputType(type);
        editText.setText(text);
        editText.setGravity(Gravity.CENTER);
        editText.setBackground(null);
        // Puts the cursor at the end. text must be exactly the text just set, or the index can fall
        // out of range.
        editText.setSelection(text.length());
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setView(editText);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String input = editText.getText().toString();
                // Only the exact empty string is rejected; a value made only of spaces passes,
                // since input is not trimmed.
                if (input.equals("")) {
                    Toast.makeText(getApplicationContext(), "内容不能为空！" + input,
                            Toast.LENGTH_LONG).show();
                } else {
                    // Accepted text only changes the label; nothing is sent until edit_finish runs
                    // submitInfo.
                    textView.setText(input);
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 提交页面输入内容
     */
    private void submitInfo() {
        // Sends whatever the labels show now, so a dialog edit counts only if it was confirmed.
        // For the avatar, a non-empty uploadedHeadUrl wins; otherwise the URL from the passed
        // userInfo is sent again.
        ApiClient.getInstance().uploadMyInfo(bindMobile.getText().toString(), name.getText().toString(),
                TextUtils.isEmpty(uploadedHeadUrl) ? userInfo.getHeadUrl() : uploadedHeadUrl,
                recName.getText().toString(), recAddress.getText().toString(),
                recMobile.getText().toString(), new ApiClient.ResultCallback<BaseInfo<String>>() {
                    @Override
                    public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> baseResponse) {
                        showToast("修改完成");
                        // Only success closes the screen; onError and onRejected leave it open
                        // with the edits still in the labels.
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onRejected(ApiClient.ApiResult<BaseInfo<String>> reason) {

                    }
                });
    }

    /**
     * 上传头像
     */
    private void uploadImage() {
        // The progress dialog opened here is closed in each of the three callbacks.
        showProgressDialog(true, "图片上传中请稍后...");
        uploadState = 1;
        ApiClient.getInstance().uploadImage(compressedImagePath, new ApiClient.ResultCallback<BaseInfo<String>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> baseResponse) {
                showProgressDialog(false);
                if (uploadState == 1) {
                    // The returned URL is kept for submitInfo and shown at once in the round
                    // avatar view.
                    uploadedHeadUrl = baseResponse.getData().getResultData();
                    Glide.with(EditInfoActivity.this).load(uploadedHeadUrl).placeholder(R.drawable.nopic).error(R.drawable.nopic).into(headPic);
                }
                Log.e("---", baseResponse.getData().getResultData());
                showToast("上传成功...");
            }

            @Override
            public void onError(Throwable t) {
                showProgressDialog(false);
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<String>> reason) {
                showProgressDialog(false);
            }
        });
    }


    private void showPickDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        // Item positions match the constants CHOICE_ALBUM (0) and CHOICE_CAMERA (1). Position 2,
        // cancel, falls to default and only closes the list.
        builder.setItems(new String[]{"从相册选择", "拍照", "取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOICE_CAMERA:
                        requestCameraPermission();
                        break;

                    case CHOICE_ALBUM:
                        pickFromAlbum();
                        break;

                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }


    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, the main
     * thread, so uploadImage and its progress dialog run there. Returning true marks each message
     * as handled.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPLOAD_IMAGE:
                    uploadImage();
                    break;
            }
            return true;
        }
    });

    private void saveAndUpload(Bitmap bitmap) {
        // The file goes to the root of external storage and is named by the current time in
        // milliseconds, so each pick gets a new name. compressedImagePath then feeds uploadImage.
        compressedImagePath = AppUtils.saveBitmapToFile(bitmap, Environment.getExternalStorageDirectory().getAbsolutePath(),
                String.valueOf(System.currentTimeMillis()));
        Log.e("imagePath", "" + compressedImagePath);
        // With a null path no message is posted and no upload starts.
        if (compressedImagePath != null) {

            Message message = new Message();
            message.what = MSG_UPLOAD_IMAGE;
            handler.sendMessage(message);
        }
    }

    protected static final int CHOICE_ALBUM = 0;
    protected static final int CHOICE_CAMERA = 1;
    String selectedImagePath;
    int sourceType;
    int requestState;

    private void requestCameraPermission() {
        // The camera permission and both storage permissions are asked for together. PermissionGen
        // reports the outcome through onRequestPermissionsResult below.
        PermissionGen.with(this).addRequestCode(REQUEST_CODE_PERMISSION).permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this forward PermissionGen never sees the result, and onCameraPermissionGranted
        // would not run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = REQUEST_CODE_PERMISSION)
    public void onCameraPermissionGranted() {
        startCamera();
    }

    @PermissionFail(requestCode = REQUEST_CODE_PERMISSION)
    public void onCameraPermissionDenied() {
    }

    public void pickFromAlbum() {
        // The picked image comes back to onActivityResult under REQUEST_CODE_ALBUM as the Uri in
        // data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File file = null;
            try {
                file = TempFileUtils.createImageFile();
                // Kept (also across a recreation) for onActivityResult, which receives no file path from the camera.
                cameraFilePath = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If createImageFile threw, file stays null and the camera is not started.
            if (file != null) {
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                //FileProvider 是一个 特殊的 ContentProvider 的子类,使用 content:// Uri 代替了 file:/// Uri. ~
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority string must be that of a FileProvider the app declares, otherwise
                // getUriForFile throws IllegalArgumentException. The camera writes the photo into
                // this Uri instead of returning it in data.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.sydanex.zhuandui", file));
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }
        }
    }

    private static final int REQUEST_CODE_ALBUM = 222;
    private static final int REQUEST_CODE_CAMERA = 333;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_ALBUM:
                // The album case checks only for data, not resultCode; null data returns without
                // touching the avatar.
                if (data != null) {
                    selectedUri = data.getData();
                    // Build.VERSION.SDK is the API level as a string and is parsed here. From
                    // KitKat (19) up, the Uri is resolved by getImagePathKitKat, which replaces
                    // the getPath() value set just before.
                    if (Integer.valueOf(Build.VERSION.SDK) >= Build.VERSION_CODES.KITKAT) {
                        selectedImagePath = selectedUri.getPath();
                        selectedImagePath = TempFileUtils.getImagePathKitKat(this, selectedUri);
                    } else {
                        //4.4以下系统使用这个方法处理图片
                        selectedImagePath = TempFileUtils.getImagePath(this, selectedUri);
                    }
                } else return;
                break;
            case REQUEST_CODE_CAMERA:
                // Only RESULT_OK goes on; any other result returns without decoding.
                if (resultCode == RESULT_OK) {
                    // cameraFilePath is a plain absolute path, so Uri.parse gives a Uri with no
                    // scheme whose getPath() is that same path: "/sdcard/x.jpg" comes back as
                    // "/sdcard/x.jpg".
                    selectedUri = Uri.parse(cameraFilePath);
                    selectedImagePath = selectedUri.getPath();
                    // The photo is also added to the device gallery before it is decoded.
                    TempFileUtils.addToGallery(cameraFilePath, this);
                } else return;
                break;
        }
        // Both branches meet here with selectedImagePath set. The bitmap is decoded with 200 and
        // 200 passed to decodeBitmap and handed to saveAndUpload.
        Bitmap bitmap = TempFileUtils.decodeBitmap(selectedImagePath, 200, 200);
        saveAndUpload(bitmap);
    }
}
