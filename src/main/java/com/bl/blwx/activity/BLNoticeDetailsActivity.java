/*
 * Shows one notice in a WebView. initView reads the "id" extra, configures the WebView and loads
 * the web app's employ route with that id and the session token appended. The shared webViewClient
 * shows the base class's loading dialog when a page starts and hides it when the page finishes.
 * onDestroy detaches and tears down the WebView before handing off to the superclass.
 */
package com.bl.blwx.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import cn.talreno.h5plus.LollipopFixedWebView;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;

public class BLNoticeDetailsActivity extends BaseActivity {


    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.activity_nototicedetails_webview)
    LollipopFixedWebView activityNototicedetailsWebview;
    private String noticeId;


    @Override
    public void initView() {
        tileText.setText("指南详情");
        // If the extra is absent, noticeId is null and string concatenation puts the literal
        // "null" into the id parameter.
        noticeId = getIntent().getStringExtra("id");
        WebSettings settings = activityNototicedetailsWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);//支持文件读取
        // File access stays on, but pages loaded from file URLs may not read other files or
        // cross-origin content.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        //支持缩放
        settings.setBuiltInZoomControls(true);
        //设置webviewzoom支持缩放
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);//隐藏webview缩放按钮

        // Compatibility mode lets an https page load some http subresources, such as images,
        // instead of blocking all mixed content.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The field initializer has already run at construction, so webViewClient is non-null
        // here; it is set before loadUrl so the first load's callbacks reach it.
        activityNototicedetailsWebview.setWebViewClient(webViewClient);
        // With id "42" the URL becomes API_WEB_URL + "#/employ?id=42&token=…"; both parameters sit
        // after the '#', so the web app's router reads them from the fragment.
        activityNototicedetailsWebview.loadUrl(ApiConfig.API_WEB_URL + "#/employ"+"?id="+noticeId+"&token="+ SessionPrefs.getToken());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_noticedetails;
    }

    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        finish();
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // the loaded url carries the session token, keep it out of the log
            int tokenStart = url.indexOf("token=");
            // For "…?id=42&token=abc" tokenStart points at "token=", so the log shows "…?id=42&";
            // a URL without a token is logged whole.
            Log.e("url", tokenStart < 0 ? url : url.substring(0, tokenStart));
            loadingDialog.hide();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadingDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Deferring to the default keeps navigation inside this WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            request.isForMainFrame();
        }

    };

    @Override
    public void onDestroy() {
        // Guards against a view that was never bound or has already been released.
        if (activityNototicedetailsWebview != null) {
            ViewParent parent = activityNototicedetailsWebview.getParent();
            // The WebView is removed from its parent first, so it is out of the view tree before
            // destroy() runs.
            if (parent != null) {
                ((ViewGroup) parent).removeView(activityNototicedetailsWebview);
            }
            activityNototicedetailsWebview.stopLoading();
            activityNototicedetailsWebview.getSettings().setJavaScriptEnabled(false);
            activityNototicedetailsWebview.clearHistory();
            activityNototicedetailsWebview.clearView();
            activityNototicedetailsWebview.removeAllViews();
            activityNototicedetailsWebview.destroy();
        }
        // The superclass runs last, after the WebView has been released.
        super.onDestroy();
    }
}
