/*
 * Shows one of three web pages in a WebView, chosen by the integer "type" extra: a user agreement,
 * a privacy page or a help page. initView sets up the WebView, sets the title and loads a hash
 * route under ApiConfig.API_WEB_URL. webClient shows loadingDialog while a page loads and hides it
 * when loading ends. onDestroy detaches and tears down the WebView before the activity is
 * destroyed.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import cn.talreno.h5plus.LollipopFixedWebView;

public class BLAgreementActivity extends BaseActivity {


    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.agreement_webview)
    LollipopFixedWebView agreementWebview;
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;

    @Override
    public void initView() {
        // A missing extra defaults to 0. Values other than 0, 1 or 2 leave the title unset and
        // load nothing.
        int agreeType = getIntent().getIntExtra("type", 0);
        // JavaScript is on and all file access is off. Caching is disabled, so each visit fetches
        // the page again. Pinch zoom works without on-screen zoom buttons.
        WebSettings webSettings = agreementWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The client is set before loadUrl so the loading dialog also covers the first page.
        agreementWebview.setWebViewClient(webClient);
        if (agreeType == 0) {
            tileText.setText("用户协议");
            agreementWebview.loadUrl(ApiConfig.API_WEB_URL + "#/agreement");
        } else if (agreeType == 1) {
            tileText.setText("隐私协议");
            agreementWebview.loadUrl(ApiConfig.API_WEB_URL + "#/privacy");
        } else if (agreeType == 2) {
            tileText.setText("帮助中心");
            // The help page also carries the session token from SessionPrefs in its query string.
            agreementWebview.loadUrl(ApiConfig.API_WEB_URL + "#/employ?id=186&token=" + SessionPrefs.getToken());
        }

    }

    @OnClick({R.id.title_backImage})
    public void onViewClicked() {
        finish();
    }

    private WebViewClient webClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning the default result lets the WebView follow links itself.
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

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadingDialog.show();
        }

        // The log mask replaces the token value up to the next & or #, so "token=abc&x=1" is
        // logged as "token=***&x=1".
        @Override
        public void onPageFinished(WebView view, String url) {
            // the token in the URL is masked before logging
            Log.e("url", url == null ? null : url.replaceAll("token=[^&#]*", "token=***"));
            loadingDialog.hide();
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its parent before destroy(), as WebView requires. Loading is
        // stopped and JavaScript turned off so no page work continues during teardown, and
        // super.onDestroy runs last.
        if (agreementWebview != null) {
            ViewParent vp = agreementWebview.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(agreementWebview);
            }

            agreementWebview.stopLoading();
            agreementWebview.getSettings().setJavaScriptEnabled(false);
            agreementWebview.clearHistory();
            agreementWebview.clearView();
            agreementWebview.removeAllViews();
            agreementWebview.destroy();
        }
        super.onDestroy();
    }
}
