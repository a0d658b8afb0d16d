/*
 * Shows the page named by the "url" intent extra in a WebView, and finishes at once when the extra
 * is missing or empty. Navigations to http and https stay in the WebView, and any other scheme is
 * sent out as a VIEW intent. The progress bar follows the load and hides at 100, the title text
 * follows the page title, and the back icon finishes the activity.
 */
package com.obbevan.feizhuan.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;

public class WebActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.pb)
    ProgressBar progressBar;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.title)
    TextView tvTitle;
    String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * Empty because the WebView is set up in onCreate, after super.onCreate has bound the views.
     */
    @Override
    protected void initView() {

    }

    @OnClick({R.id.iv_back})
    void OnClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first, because BaseActivity.onCreate sets the layout and binds wv, progressBar
        // and tvTitle, which are null before it.
        super.onCreate(savedInstanceState);

        url = getIntent().getStringExtra("url");
        if (null==url||TextUtils.isEmpty(url)){
            // finish only schedules the close; onCreate still returns normally with nothing
            // loaded.
            finish();
        }else {
            Log.e("ceshi",url);
            wv.loadUrl(url);
            wv.getSettings().setJavaScriptEnabled(true);
            wv.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Non-http schemes are handed to other apps
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing component and selector leaves only the action, category and
                        // data to choose the handling app.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.e("ceshi", "no handler for " + url);
                        }
                        return true;
                    } else {
                        view.loadUrl(url);
                        return false;
                    }

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });

            wv.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view,
                                              int newProgress) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    } else {
                        // A bar hidden when the previous page finished is shown again.
                        if (View.VISIBLE != progressBar.getVisibility()) {
                            progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                        }
                        progressBar.setProgress(newProgress);//设置进度值
                    }
                    super.onProgressChanged(view, newProgress);

                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // Runs each time a page reports its title, so navigation inside the WebView
                    // updates the top text too.
                    tvTitle.setText(title);
                }
            });
        }


    }
}
