/*
 * Base class for the app's activities. onCreate sets the subclass layout from getLayoutId, binds
 * the annotated views with ButterKnife and then calls initView, so bound fields are ready in
 * initView and in any subclass code after super.onCreate. When isStatusBarEnabled allows it, the
 * status bar is painted from a one-time idle handler and again on every decor layout change. The
 * class also holds shared helpers for starting activities, passing a bundle under "acData",
 * toasts, one reused progress dialog, and MobclickAgent calls on resume and pause.
 */
package com.obbevan.feizhuan.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;
import com.obbevan.feizhuan.R;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds either a colour value or the R.drawable.gradient_title id, which updateStatusBar uses
     * as the marker for the gradient path; statusBarDarkFont is read only on the colour path.
     */
    private int statusBarBackground = R.drawable.gradient_title;
    private boolean statusBarDarkFont = false;
    public int defaultColor = 0xff4090e9;
    public int textColor=0xffffffff;
    public int statusBarColor=0xff000000;
    private LinearLayout rootLayout;
    private FrameLayout contentFrame;
    boolean translucent = true;
    private ImageView backIcon;
    public boolean statusBarEnabled = true;
    private View titleBarView;
    private View contentView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs when the main queue has no pending work, which is after the first layout. Returning
        // false below removes the handler, so this block runs once per onCreate.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (isStatusBarEnabled()) {

                    updateStatusBar();

                    // Repaints the status bar after every layout of the decor view, so a later
                    // change to it is painted over again.
                    getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            updateStatusBar();

                        }
                    });
                }
                return false;
            }
        });

        // Order matters. The layout must exist before ButterKnife.bind looks up the @BindView ids,
        // and a missing required id throws there. initView runs last so it can use the bound
        // fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();


    }

    /**
     * Values are only stored here. They take effect at the next updateStatusBar run: the first
     * idle after onCreate, or any later decor layout change. background is a colour, or
     * R.drawable.gradient_title for the default gradient.
     */
    public void setStatusBar(int background, boolean darkFont) {
        statusBarBackground = background;
        statusBarDarkFont = darkFont;
    }

    @Override
    public void onClick(View view) {
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public void onEditClick(View view) {
    }

    /**
     * Checked once, when the idle handler runs. Returning false skips both the first paint and the
     * layout listener.
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * The default gradient drawable is painted on the framework status bar background view. Any
     * other value, a colour, goes to StatusBarCompat.setStatusBarColor together with the font flag.
     */
    private void updateStatusBar() {

        if (statusBarBackground == R.drawable.gradient_title) {
            // The gradient is painted directly onto the system status bar background view
            if (statusBarView == null) {
                statusBarView = getWindow().findViewById(getResources().getIdentifier("statusBarBackground", "id", "android"));
            }
            if (statusBarView != null) {
                statusBarView.setBackgroundResource(statusBarBackground);
            }
        } else {
            StatusBarCompat.setStatusBarColor(this,statusBarBackground,statusBarDarkFont);
        }
    }
    /**
     * Caches the framework status bar background view. It stays null while the lookup finds
     * nothing, so the lookup is tried again on each update.
     */
    private View statusBarView;


  public void showToast(String str){
      Toast.makeText(this,str,Toast.LENGTH_SHORT).show();
  }
    public void openActivity(Class<?> cls) {
        super.startActivity(new Intent(this, cls));
    }

    public void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        // The bundle is nested under the "acData" key, which getActivityBundle in the started
        // activity reads back.
        super.startActivity(new Intent(this, cls).putExtra("acData", bundle));
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        super.startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * Never returns null. When no "acData" bundle was passed, an empty Bundle comes back, so
     * callers can read defaults from it.
     */
    protected Bundle getActivityBundle() {
        Bundle bundle = getIntent().getBundleExtra("acData");
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
    }

    @Override
    public void finish() {
        super.finish();


    }

    private ProgressDialog progressDialog;

    public void showProgressDialog(boolean show) {
        showProgressDialog(show, "请稍候");
    }

    /**
     * The text is applied only when the dialog is not already showing, so show(true, "A") then
     * show(true, "B") keeps A on screen. Hiding when nothing was shown does nothing.
     */
    public void showProgressDialog(boolean show, String text) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("请稍候");
            }
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage(text);
                progressDialog.show();
            }
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent session tracking expects each onResume call to be matched by onPause, so
        // these two overrides stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
