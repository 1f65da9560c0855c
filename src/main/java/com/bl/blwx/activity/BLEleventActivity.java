/*
 * Shows a web page given by the "go_url" extra in a WebView inside a pull-to-refresh layout, with
 * a title and a loading progress bar. Before the first load it writes the session token and column
 * id as cookies for that URL. Page script can call H5CallBack through the "$APP" JavaScript
 * interface with a JSON string, which picks the next screen and closes this one. onDestroy
 * detaches and destroys the WebView before calling super.onDestroy.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import cn.talreno.h5plus.LollipopFixedWebView;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.httpbean.AndroidtoJs;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.utils.PtrClassicRefreshLayout;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class BLEleventActivity extends BaseActivity {
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.elevent_webview)
    LollipopFixedWebView eleventWebview;
    @BindView(R.id.elevent_refreshlayout)
    PtrClassicRefreshLayout eleventRefreshlayout;
    @BindView(R.id.elevent_ProgressBar)
    ProgressBar eleventProgressBar;
    /**
     * The page address, used both for loadUrl and as the cookie domain in syncCookies.
     */
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_elevent;
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("go_url");

        String title = getIntent().getStringExtra("title");
        tileText.setText(title);
        // The header is set as the header view and also added as a UI handler, so it receives the
        // pull and refresh state changes it displays.
        PtrClassicListHeader header = new PtrClassicListHeader(activity);
        header.setLastUpdateTimeRelateObject(this);
        eleventRefreshlayout.setHeaderView(header);
        eleventRefreshlayout.addPtrUIHandler(header);

        WebSettings settings = eleventWebview.getSettings();
        // JavaScript is required for the page and for the $APP bridge; file URLs cannot reach
        // other files or origins, and LOAD_NO_CACHE makes each load skip the cache.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Exposes this activity's @JavascriptInterface methods to page script under the name $APP;
        // H5CallBack is the only annotated one.
        eleventWebview.addJavascriptInterface(this, "$APP");
        eleventWebview.setWebViewClient(webViewClient);
        eleventWebview.setWebChromeClient(new ProgressChromeClient());

        // Cookies are written before loadUrl, so the first request already carries them.
        syncCookies();
        eleventWebview.loadUrl(url);
        eleventRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {

                // A pull is allowed only when checkContentCanBePulledDown says the WebView can't
                // scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, eleventWebview, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The refresh header is closed at once and the page reloads on its own; the header
                // does not wait for the load to finish.
                eleventRefreshlayout.refreshComplete();
                eleventWebview.reload();
            }
        });
    }

    /**
     * Builds the token and class cookie strings from SessionPrefs and applies them to url.
     */
    private void syncCookies() {
        ArrayList<String> list = new ArrayList<>();
        list.add("B-L-App-Token=" + SessionPrefs.getToken());
        list.add("B-L-App-Class=" + SessionPrefs.getColumnId());
        setCookiesForUrl(url, list);
    }

    /**
     * createInstance is called before the CookieManager is used, as older platforms require. On
     * Lollipop and later, flush persists the cookies; earlier versions use CookieSyncManager.sync
     * instead.
     */
    private void setCookiesForUrl(String url, ArrayList<String> list) {
        CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (list != null && list.size() > 0) {
            for (String str : list) {
                cookieManager.setCookie(url, str);
            }
        }
        int version = android.os.Build.VERSION.SDK_INT;
        if (version >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Hides BaseActivity's loadingDialog whenever any page finishes loading.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("url", url);
            loadingDialog.hide();
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            }

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            if (request.isForMainFrame()) {
            }


        }


    };

    /**
     * Called from page script on a WebView thread, not the UI thread. The JSON is parsed into
     * AndroidtoJs. State "1" opens BLDetailsClassActivity with classId as "id", "2" opens
     * MyKechengActivity, and "100" opens BLLoginActivity with a toast; each of these closes this
     * screen, and any other state does nothing.
     */
    @JavascriptInterface
    public void H5CallBack(String values) {

        Log.e("btnAction", values);
        Gson gson = new Gson();
        AndroidtoJs androidtoJs = gson.fromJson(values, AndroidtoJs.class);
        String state = androidtoJs.getState();
        String classId = androidtoJs.getClassId();
        if ("1".equals(state)) {
            Intent intent = new Intent(activity, BLDetailsClassActivity.class);
            intent.putExtra("id", classId);
            startActivity(intent);
            finish();
        } else if ("2".equals(state)) {
            startActivity(new Intent(activity, MyKechengActivity.class));
            finish();
        } else if ("100".equals(state)) {
            startActivity(new Intent(activity, BLLoginActivity.class));
            ToastUtil.show("您还没有登录");
            finish();

        }


    }

    @OnClick(R.id.title_backImage)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the bar once progress reaches 100; below that it shows the bar again if hidden and
     * sets the value.
     */
    class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (progress == 100) {
                eleventProgressBar.setVisibility(View.GONE);
            } else {
                if (View.GONE == eleventProgressBar.getVisibility()) {
                    eleventProgressBar.setVisibility(View.VISIBLE);
                }
                eleventProgressBar.setProgress(progress);
            }
        }
    }


    @Override
    public void onDestroy() {

        // The WebView is removed from its parent first, then stopped, stripped of JavaScript and
        // history, and destroyed last, with super.onDestroy only after.
        if (eleventWebview != null) {
            ViewParent parent = eleventWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(eleventWebview);
            }

            eleventWebview.stopLoading();
            eleventWebview.getSettings().setJavaScriptEnabled(false);
            eleventWebview.clearHistory();
            eleventWebview.clearView();
            eleventWebview.removeAllViews();
            eleventWebview.destroy();
        }

        super.onDestroy();
    }
}
