/*
 * A WebView subclass that configures itself on construction. It adds a thin horizontal progress
 * bar as a child, installs private chrome and view clients, and applies WebSettings whose viewport
 * and zoom flags follow isViewPort. Page-start events, http/https navigations, JavaScript alerts,
 * file chooser requests and the saveImg bridge call are forwarded to the one
 * WebContentPlayerChange listener, so that listener should be registered before any page loads.
 * URLs with other schemes are handed to the system as ACTION_VIEW intents instead of loading in
 * the view.
 */
package com.zaldetec.mdcclient.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.zaldetec.mdcclient.R;

public class WebContentView extends WebView {
    /**
     * Receives every forwarded page event; the clients and the bridge call it directly.
     */
    private WebContentPlayerChange webContentPlayerChange;
    private Context context;
    private AttributeSet attrs;
    private ProgressBar progressBar;
    /**
     * Lets the inner classes reach this view; setWebSettings registers the JavaScript bridge
     * through it.
     */
    private WebContentView webContentView;
    /**
     * Defaults to true: wide viewport and overview mode on, zoom support off.
     */
    private boolean isViewPort = true;
    /**
     * Read in onPageFinished, where it clears history once and is then reset.
     */
    private boolean isClearHistory;

    public WebContentView(Context context) {
        super(context);
        this.initWeb(context, null);
    }

    public WebContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initWeb(context, attrs);
    }

    private void initWeb(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;
        initWebProgress();
        this.setWebChromeClient(new PrivateWebChromeClient());
        this.setWebViewClient(new PrivateWebViewClient());
        // Must be assigned before setWebSettings, which calls addJavascriptInterface on this
        // field.
        this.webContentView = this;

        setWebSettings(this.getSettings());
    }

    /**
     * Runs the whole settings pass again with the new flag; false turns off wide viewport and
     * overview mode and turns on zoom support.
     */
    public void setWebViewPort(boolean isViewPort) {
        this.isViewPort = isViewPort;
        setWebSettings(this.getSettings());
    }

    private void initWebProgress() {
        // The bar is placed with AbsoluteLayout params at (0,0), full width and dp_20 tall, so it
        // overlays the top of the page.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        Drawable drawable = this.getResources().getDrawable(R.drawable.webview_progress);
        progressBar.setProgressDrawable(drawable);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelOffset(R.dimen.dp_20), 0, 0));
        this.addView(progressBar);
    }

    private void setWebSettings(WebSettings webSettings) {


        //设置是否可以操作页面，如果为true，则以页面大小比例的形式显示全部内容
        webSettings.setUseWideViewPort(isViewPort);
        // 设置是否可以使用 Zoom 缩放
        webSettings.setSupportZoom(!isViewPort);
        // 设置是否缩放至屏幕宽度
        webSettings.setLoadWithOverviewMode(isViewPort);


        // 启用内置缩放
        webSettings.setBuiltInZoomControls(true);

        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDatabaseEnabled(true);// 启用数据库

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //设置允许访问 content:// 内容
        webSettings.setAllowContentAccess(true);
        //设置媒体播放是否需要用户手势
        webSettings.setMediaPlaybackRequiresUserGesture(true);

        // 网页默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes OnJavaScript to page scripts under the name "android", so a page script can call
        // android.saveImg(url).
        webContentView.addJavascriptInterface(new WebContentView.OnJavaScript(), "android");

        // On API 19 and up, images load at once; below that they start disabled and onPageFinished
        // turns them on after the page finishes.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        //缓存方式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存

        // 字体大小
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // 启用localStorage 和 sessionStorage
        webSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, which is 8 MB.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);// 设置缓冲大小，8M
        String appCacheDir = this.getContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir);
        // 支持文件读取
        webSettings.setAllowFileAccess(true);
        // 启用缓存
        webSettings.setAppCacheEnabled(true);
    }

    public class OnJavaScript {
        @JavascriptInterface
        //声明很重要，不然无法调用
        @SuppressLint("JavascriptInterface")
        public void saveImg(final String img_url) {
            // Posting moves the listener call onto the UI thread.
            webContentView.post(new Runnable() {
                @Override
                public void run() {
                    // The listener gets the fixed method name "save_img", with the image URL as
                    // content.
                    webContentPlayerChange.onJSInterface("save_img", img_url);
                }
            });
        }
    }

    //页面事件回调接口
    public interface WebContentPlayerChange {
        /**
         * Called from onPageStarted with the URL that has started loading.
         */
        void onLoading(WebView webView, String url);

        //拦截页面跳转
        boolean onInterceptUrl(WebView webView, String url);

        //监听JavaScript方法
        void onJSInterface(String method, String content);

        // 监听文件上传
        boolean onUpFile(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

        // 警告弹窗
        boolean onWebDialog(WebView view, String url, String message, JsResult result);
    }

    public void onWebContentPlayerListener(WebContentPlayerChange webContentPlayerChange) {
        this.webContentPlayerChange = webContentPlayerChange;
    }

    private class PrivateWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // At 100 the bar hides; any lower value shows it again if hidden, then sets the value.
            // For example, 30 makes it visible at 30, and a later 100 hides it.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * JavaScript Alert弹窗
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            return webContentPlayerChange.onWebDialog(view, url, message, result);
        }

        //监听文件上传
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            return webContentPlayerChange.onUpFile(filePathCallback, fileChooserParams);
        }
    }

    private class PrivateWebViewClient extends WebViewClient {
        //浏览器出现证书不信任问题时被回调，取消请求
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load on any certificate error instead of proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // 打开支持url scheme 的app
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                } else {
                    return webContentPlayerChange.onInterceptUrl(view, url);
                }


            } catch (Exception e) {
                Log.e("+++++", "=" + e.toString());
                return false;
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * 页面开始加载
         *
         * @param view
         * @param url
         * @param favicon
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            webContentPlayerChange.onLoading(view, url);
        }

        /**
         * 页面加载完成
         *
         * @param view
         * @param url
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Turns image loading back on for pre-19 devices once the page's text has finished
            // loading.
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            // One-shot flag: history is cleared after this page finishes, then the flag is reset
            // so later pages keep their history.
            if (isClearHistory) {
                view.clearHistory();//清除页面历史
                isClearHistory = false;
            }
        }
    }
}
