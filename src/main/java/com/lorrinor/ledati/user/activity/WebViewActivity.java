/*
 * Shows a web page whose URL and title arrive as the intent extras "path" and "title", inside a
 * WebView set up with JavaScript and DOM storage on and file access off. A missing or empty path
 * closes the screen at once with a toast. Page navigation is handled by WebViewUrlClient. The back
 * button, wired by WebViewActivity_ViewBinding, finishes the activity, and onDestroy destroys the
 * WebView.
 */
package com.lorrinor.ledati.user.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import app.widget.toast.ToastUtil;

import app.user.callback.WebViewUrlClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

public class WebViewActivity extends AppCompatActivity {
    @BindView(R.id.web_view_back)
    public ImageView webViewBack;
    @BindView(R.id.web_view_title_tv)
    public TextView webViewTitleTv;
    @BindView(R.id.web_view)
    public WebView webView;
    /**
     * Set once in onCreate from the "path" extra; null when the extra is absent.
     */
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.init();
        ButterKnife.bind(this);
        /* 设置支持Javascript，支持网页播放视频 */
        WebSettings websetting = webView.getSettings();
        websetting.setJavaScriptEnabled(true);
        websetting.setPluginState(WebSettings.PluginState.ON);
        websetting.setSupportMultipleWindows(false);
        websetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // These three calls stop pages from reading local files or letting file URLs reach other
        // origins.
        websetting.setAllowFileAccess(false);
        websetting.setAllowFileAccessFromFileURLs(false);
        websetting.setAllowUniversalAccessFromFileURLs(false);
        websetting.setSupportZoom(true);
        websetting.setBuiltInZoomControls(true);
        // 优先使用缓存
        websetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 开启DOM storage API 功能
        websetting.setDomStorageEnabled(true);
        // 开启database storage API功能
        websetting.setDatabaseEnabled(true);
        // Starts the view on an empty HTML document before the client is set and before the real
        // URL is loaded.
        webView.loadData("", "text/html", "UTF-8");
        webView.setWebViewClient(new WebViewUrlClient(this));
        url = getIntent().getStringExtra("path");
        String name = getIntent().getStringExtra("title");
        // Treats both a missing and an empty extra as bad input; finish does not end onCreate
        // early, so the toast still shows.
        if (url == null || url.isEmpty()) {
            finish();
            ToastUtil.showToast(MyApplication.appContext, "数据异常请稍后再试", 0, 3);
        } else {
            // A missing title extra gives null here, which TextView displays as empty text.
            webViewTitleTv.setText(name);
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the WebView after the activity's own teardown, then drops the field so this
        // activity no longer holds it.
        webView.destroy();
        webView = null;
    }
}
