/*
 * Hosts a payment web page in a WebView and connects it to native code. initView reads the order
 * extras, configures the WebView and picks one of three start URLs. The WebViewClient then routes
 * each navigation: weixin pay links go to an external app, cmbcresult pseudo-URLs and the
 * instalment error URL are handled here, and everything else goes to the Alipay PayTask
 * interceptor or is loaded with a Referer header. Page scripts call back through the $APP
 * interface, and file inputs open a gallery/camera/video chooser whose result goes to whichever
 * stored ValueCallback is set. A pause/resume pair together with payUrlVisited shows a
 * confirmation dialog after the user comes back from the instalment site.
 */
package com.bl.blwx.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.bl.blwx.R;
import cn.talreno.h5plus.LollipopFixedWebView;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.customview.WebPayKeyboardHelper;
import com.bl.blwx.httpbean.AndroidtoJs;
import com.bl.blwx.httpbean.BLNoCardBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.FavoritePresenter;
import com.bl.blwx.utils.ActivityStack;
import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BLWebPayActivity extends BaseActivity {
    private final String TAG = "BLWebPayActivity";
    @BindView(R.id.tile_text)
    TextView tileText;
    private String title;
    @BindView(R.id.webpay_webview)
    LollipopFixedWebView webpayWebview;
    @BindView(R.id.webpay_ProgressBar)
    ProgressBar webpayProgressBar;
    @BindView(R.id.webpay_frameLayout)
    FrameLayout webpayFrameLayout;
    @BindView(R.id.tile_close)
    TextView tileClose;


    /**
     * Set by the legacy openFileChooser overloads, then completed and cleared in
     * handleSingleFileResult. When both callbacks are set, onActivityResult serves this one first.
     */
    private ValueCallback<Uri> filePathCallback;// 5.0-回调
    private ValueCallback<Uri[]> filePathCallbackAbove;// 5.0+回调

    /**
     * Request code for the chooser started in openCamera; onActivityResult ignores results that
     * carry any other code.
     */
    private int requestCode = 1234;
    /**
     * Where the camera intent is told to write its photo. It is also the fallback result when the
     * chooser returns no data URI.
     */
    private Uri cameraUri;
    private File cameraFile;

    //支付相关参数
    private String orderId;
    /**
     * Defaults to 0 when the extra is absent. Every #/pay URL built in this class embeds it.
     */
    private int payPrice;
    private String imageUrl;
    private String classId;
    /**
     * A value of 0, which is also the default, makes appPaySuccess reopen the course details
     * screen; any other value only finishes.
     */
    private int intentType;
    private String price;
    /**
     * When non-empty, this wins over xhLoadUrl and the default pay URL in initView.
     */
    private String loadUrl;

    /**
     * Loaded verbatim, and only when loadUrl is empty.
     */
    private String xhLoadUrl;

    @Override
    public void initView() {
        WebPayKeyboardHelper.attach(this).start();
        title = getIntent().getStringExtra("title");
        orderId = getIntent().getStringExtra("order_id");
        payPrice = getIntent().getIntExtra("pay_price", 0);
        imageUrl = getIntent().getStringExtra("imageurl");
        classId = getIntent().getStringExtra("class_id");
        intentType = getIntent().getIntExtra("intent", 0);
        price = getIntent().getStringExtra("price");
        loadUrl = getIntent().getStringExtra("loadurl");
        xhLoadUrl = getIntent().getStringExtra("xh_loadurl");

        tileText.setText(R.string.order_payments);

        // Wide viewport plus overview mode fit the page to the screen width. LOAD_NO_CACHE makes
        // each load fetch fresh content.
        WebSettings webSettings = webpayWebview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许WebView使用content Uri访问本地的内容
        webSettings.setAllowContentAccess(true);
        //允许WebView使用file Uri访问本地的资源
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //允许加载网络图片
        webSettings.setBlockNetworkImage(false);

        // 让js接口和android进行通讯
        webSettings.setJavaScriptEnabled(true);
        // Exposes the @JavascriptInterface methods H5CallBack and appPaySuccess to page scripts
        // under the global name $APP.
        webpayWebview.addJavascriptInterface(this, "$APP");
        webpayWebview.setWebViewClient(webViewClient);
        webpayWebview.setWebChromeClient(new WebChromeHandler());
        // Start URL precedence: the loadurl extra wrapped in the #/qrcode route, else xh_loadurl
        // as is, else the #/pay route. For example, pay_price 990 and order_id A1 give API_WEB_URL
        // + "#/pay?pay_price=990&order_id=A1&token=" + the session token.
        if (!TextUtils.isEmpty(loadUrl)) {
            webpayWebview.loadUrl(ApiConfig.API_WEB_URL + "#/qrcode?url=" + loadUrl);
        } else if (!TextUtils.isEmpty(xhLoadUrl)) {
            webpayWebview.loadUrl(xhLoadUrl);
        } else {
            webpayWebview.loadUrl(ApiConfig.API_WEB_URL + "#/pay?pay_price=" + payPrice + "&order_id=" + orderId + "&token=" + SessionPrefs.getToken());
        }
        // Runs on every initView, but it only prompts when the camera or storage permission is
        // missing.
        requestPermissions();
    }

    /**
     * Drives the progress bar and sends every file-input request from the page to openCamera.
     */
    class WebChromeHandler extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hides the bar at 100 and shows it again when a later load reports less, so each
            // navigation gets a visible bar.
            if (newProgress == 100)
                webpayProgressBar.setVisibility(View.GONE);
            else {
                if (View.GONE == webpayProgressBar.getVisibility()) {
                    webpayProgressBar.setVisibility(View.VISIBLE);
                }
                webpayProgressBar.setProgress(newProgress);
            }
        }

        /**
         * Shared by both legacy overloads: it stores the single-URI callback for
         * handleSingleFileResult and then opens the chooser.
         */
        private void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.e("FileChooser", "运行方法 openFileChooser-1");
            filePathCallback = valueCallback;
            openCamera();
        }

        /**
         * Logs the accept type and delegates; the accept type has no effect on the chooser.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Log.e("FileChooser", "运行方法 openFileChooser-2 (acceptType: " + acceptType + ")");
            openFileChooser(valueCallback);
        }

        /**
         * Logs acceptType and capture and delegates; neither argument changes the chooser.
         */
        public void openFileChooserWithCapture(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Log.e("FileChooser", "运行方法 openFileChooser-3 (acceptType: " + acceptType + "; capture: " + capture + ")");
            openFileChooser(valueCallback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback3, WebChromeClient.FileChooserParams fileChooserParams) {
            Log.e("FileChooser", "运行方法 onShowFileChooser");
            filePathCallbackAbove = filePathCallback3;
            openCamera();
            return true;
        }
    }

    /**
     * Receives a JSON string from page script. State "100" forces a logout; any other state is
     * only logged. Like every JavascriptInterface method, it runs on a WebView background thread,
     * not the UI thread.
     */
    @JavascriptInterface
    public void H5CallBack(String callBack) {
        Log.e("H5CallBack", callBack + "-------");
        AndroidtoJs androidtoJs = new Gson().fromJson(callBack, AndroidtoJs.class);
        if ("100".equals(androidtoJs.getState())) {
            SessionPrefs.forceLogout(activity, "未找到用户信息!", 0);
        }
    }


    /**
     * Requests both permissions together, with code 3, when either one is not granted. The toast
     * appears only when the camera permission was denied earlier.
     */
    private void requestPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
            //判断是否需要 向用户解释，为什么要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
                Toast.makeText(activity, "您已经拒绝过一次！", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        }
    }

    //支付成功，跳转页面
    @JavascriptInterface
    public void appPaySuccess(String status) {
        // Acts only on the exact string "success". For intentType 0, the details and order screens
        // are closed through ActivityStack and a new details screen opens with issing=1 plus the
        // course extras this screen received. This screen then finishes.
        if ("success".equals(status)) {
            if (intentType == 0) {
                ActivityStack.getInstance().finishActivity(BLDetailsClassActivity.class);
                ActivityStack.getInstance().finishActivity(BLOrderActivity.class);
                Intent intent = new Intent(activity, BLDetailsClassActivity.class);
                intent.putExtra("id", classId);
                intent.putExtra("title", title);
                intent.putExtra("imageurl", imageUrl);
                intent.putExtra("issing", 1);
                intent.putExtra("price", price);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }
    }

    //解码
    public String decodeUrl(String url) {
        // Returns "" for null input, and also if decoding throws. UTF-8 is a required charset, so
        // the catch is not expected to run. For example, "code=0%20x" decodes to "code=0 x", and
        // '+' also becomes a space.
        String decodeUrl = "";
        if (url == null)
            return "";
        try {
            decodeUrl = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodeUrl;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first and reveals the close button so the user can
        // leave in one tap. Only when there is no history does the key fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webpayWebview.canGoBack()) {
            tileClose.setVisibility(View.VISIBLE);
            webpayWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.tile_close, R.id.title_backImage})
    public void onViewClicked(View view) {
        // The back image mirrors the hardware back key; the close text finishes regardless of
        // history.
        switch (view.getId()) {
            case R.id.tile_close:
                finish();
                break;
            case R.id.title_backImage:
                if (webpayWebview.canGoBack()) {
                    tileClose.setVisibility(View.VISIBLE);
                    webpayWebview.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Assigned at field initialisation but attached only in initView. It shows loadingDialog at
     * each page start and hides it when the page finishes.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("url", url);
            loadingDialog.hide();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadingDialog.show();

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any page whose certificate fails validation is cancelled; there is no path that
            // proceeds.
            if (handler != null) {
                // 证书校验失败时中止加载
                handler.cancel();
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
            // weixin pay links are handed via ACTION_VIEW to whichever app handles the scheme; the
            // WebView never loads them.
            if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }

            // cmbcresult pseudo-URLs carry a bank result. The code=200 prefix opens the course
            // list with my_gostudy=1 and closes this screen. Because that check runs first, the
            // code=0 prefix below catches the remaining codes that begin with 0.
            if (url.startsWith("cmbcresult:code=200")) { //成功的时候
                Log.e("url", url);
                Intent intent = new Intent(activity, MyKechengActivity.class);
                intent.putExtra("my_gostudy", 1);
                startActivity(intent);
                finish();
                return true;
            } else if (url.startsWith("cmbcresult:code=0")) { //失败返回H5页面
                // Shows the decoded URL as the toast text, then loads the pay route again with
                // type=14. The instalment error URL below does the same with type=3.
                ToastUtil.show(decodeUrl(url));
                webView.loadUrl(ApiConfig.API_WEB_URL + "#/pay?pay_price=" + payPrice + "&order_id=" + orderId + "&token=" + SessionPrefs.getToken() + "&type=14");
                return false;
            } else if (url.equals(ApiConfig.API_BASE_URL + "/lebaifenerror")) {
                //分期申请出错返回
                webView.loadUrl(ApiConfig.API_WEB_URL + "#/pay?pay_price=" + payPrice + "&order_id=" + orderId + "&token=" + SessionPrefs.getToken() + "&type=3");
                return false;
            }
            // Reaching the instalment host arms the confirmation dialog that onResume shows.
            if (url.startsWith("https://txuedai.labifenqi.com")) {
                payUrlVisited = true;
            }
            // 交给支付宝SDK拦截支付链接
            PayTask task = new PayTask(BLWebPayActivity.this);
            // The Alipay SDK decides whether this URL is a payment page it takes over. Its result
            // callback switches to the UI thread because the WebView must be used there. It loads
            // the return URL when one is given, otherwise it reloads the current page.
            boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final com.alipay.sdk.util.H5PayResultModel result) {
                    // 支付结果返回
                    final String url = result.getReturnUrl();
                    if (!TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(url);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.reload();
                            }
                        });
                    }
                }
            });
            // URLs the SDK did not take are loaded manually with a Referer of API_BASE_URL.
            // Returning true below stops the WebView from also loading them itself.
            if (!isIntercepted) {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", ApiConfig.API_BASE_URL);
                webView.loadUrl(url, extraHeaders);
            }
            if (!url.startsWith("http") && !url.startsWith("https")) {
            }
            return true;
        }
    };

    /**
     * 1、调用相机 获取返回地址（资源地址）
     * 1.1 获取 文件夹
     * 1.2 根据当前时间 创建 文件名称
     * 2、调用相册 获取资源地址
     */
    private void openCamera() {
        //获取SDcard地址
        File pathFile = Environment.getExternalStorageDirectory();
        //获取SDcard地址+截图地址
        File photoFile = new File(pathFile.getPath() + "/" + System.currentTimeMillis() + ".jpg");
        // The photo path is the external storage root plus the current time in milliseconds, e.g.
        // <millis>.jpg.
        cameraFile = photoFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraUri = FileProvider.getUriForFile(activity, "com.bl.blwx.provider.personal", photoFile);
        } else {
            cameraUri = Uri.fromFile(photoFile);
        }

        //1- 调用相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

        //2- 调用相册
        Intent photoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        //3- 调用录像机
        Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Video extras: quality 1 requests high quality, and the duration limit is 6 seconds.
        videoIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 6);

        //4- 构建选择栏
        Intent chooserIntent = Intent.createChooser(photoIntent, "Image Chooser");
        // The gallery pick is the chooser's main intent, with camera and video added as extra
        // initial choices. All of them return under requestCode.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent, videoIntent});
        //5- 开启选择窗
        startActivityForResult(chooserIntent, requestCode);
    }

    /**
     * 返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The legacy single-URI callback takes priority over the array callback. If neither is
        // set, a generic error toast is shown and nothing is delivered.
        if (requestCode != this.requestCode) {
            return;
        }

        if (filePathCallback != null) {
            handleSingleFileResult(resultCode, intent); // 5.0- 回调
        } else if (filePathCallbackAbove != null) {
            handleMultiFileResult(resultCode, intent);  // 5.0+ 回调
        } else {
            Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleSingleFileResult(int resultCode, Intent intent) {
        Log.e("FileChooser", "返回调用方法--chooseBelow");
        // On success the media scanner is told about cameraFile, even when the user picked from
        // the gallery. A data URI from the returned intent wins; with no intent or no data URI,
        // cameraUri is returned instead. Cancel delivers null. The callback is cleared in every
        // case, so a later result cannot reach it.
        if (RESULT_OK == resultCode) {
            scanMediaFile();

            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    Log.e("FileChooser", "系统返回URI：" + uri.toString());
                    filePathCallback.onReceiveValue(uri);
                } else {
                    filePathCallback.onReceiveValue(cameraUri);
                }
            } else {
                // 没有返回数据时使用拍照指定的文件
                Uri uri = cameraUri;
                Log.e("FileChooser", "自定义结果：" + uri.toString());
                filePathCallback.onReceiveValue(uri);
            }
        } else {
            filePathCallback.onReceiveValue(null);  // 取消选择
        }
        filePathCallback = null;
    }

    private void handleMultiFileResult(int resultCode, Intent intent) {
        Log.e("FileChooser", "返回调用方法--chooseAbove");
        // Follows the same rules as handleSingleFileResult but wraps the URI in a one-element
        // array, so at most one file is ever returned.
        if (RESULT_OK == resultCode) {
            scanMediaFile();

            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    Uri[] uris = new Uri[]{uri};
                    for (int i = 0; i < uris.length; i++) {
                        Log.e("FileChooser", "系统返回URI：" + uris[i].toString());
                    }
                    filePathCallbackAbove.onReceiveValue(uris);
                } else {
                    filePathCallbackAbove.onReceiveValue(new Uri[]{cameraUri});
                }
            } else {
                // 没有返回数据时使用拍照指定的文件
                Uri[] uris = new Uri[]{cameraUri};
                Log.e("FileChooser", "自定义结果：" + uris[0].toString());
                filePathCallbackAbove.onReceiveValue(uris);
            }
        } else {
            filePathCallbackAbove.onReceiveValue(null);  // 取消选择
        }
        filePathCallbackAbove = null;
    }

    private void scanMediaFile() {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Prefers the File-based URI and falls back to cameraUri only when cameraFile is null.
        scanIntent.setData(cameraFile != null ? Uri.fromFile(cameraFile) : cameraUri);
        sendBroadcast(scanIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webpay;
    }

    // 是否访问过分期支付页面
    private boolean payUrlVisited = false;
    /**
     * Created lazily on the first confirm tap in showPayConfirmDialog and reused after that.
     */
    private FavoritePresenter orderHandler;

    /**
     * Looks for this package's process with foreground importance. It returns false when the
     * process list is null or no entry matches.
     */
    public boolean isAppInForeground() {
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set by onPause when isAppInForeground is true, and consumed by onResume.
     */
    public boolean payReturning = false;

    private void showPayConfirmDialog() {
        // The confirm button submits orderId through FavoritePresenter.addFavorite. The other
        // button only dismisses, which leaves the user on the page to apply again.
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitleText("无卡分期支付").setMessageText("请确认是否已经完成了贷款申请？")
                .setRightButton("已完成", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderHandler == null)
                            orderHandler = new FavoritePresenter(BLWebPayActivity.this);
                        orderHandler.addFavorite(orderId);
                        dialog.dismiss();
                    }
                }).setRightButtonTextColor(ContextCompat.getColor(activity, R.color.color_login_text))
                .setLeftButton("重新申请", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).setLeftButtonTextColor(ContextCompat.getColor(activity, R.color.color_forget_title)).show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both flags must be set. payReturning is cleared before showing, so each pause/resume
        // cycle shows at most one dialog.
        if (payUrlVisited && payReturning) {
            payReturning = false;
            showPayConfirmDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isAppInForeground()) {
            payReturning = true;
        }
    }


    @Override
    public void onDestroy() {
        // The WebView is detached from its parent, stopped, stripped of JavaScript and history,
        // and then destroyed. This happens before super.onDestroy, and destroy() is the last call
        // made on it.
        if (webpayWebview != null) {
            ViewParent parent = webpayWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webpayWebview);
            }
            webpayWebview.stopLoading();
            webpayWebview.getSettings().setJavaScriptEnabled(false);
            webpayWebview.clearHistory();
            webpayWebview.clearView();
            webpayWebview.removeAllViews();
            webpayWebview.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(BaseHttpBean baseHttpBean) {
        // Only BLNoCardBean responses are handled; other types and a null data payload are
        // ignored. Type 1 shows the message, opens the order details for orderId and closes this
        // screen. Any other type only shows the message.
        if (baseHttpBean instanceof BLNoCardBean) {
            BLNoCardBean bLNoCardBean = (BLNoCardBean) baseHttpBean;
            BLNoCardBean.DataBean data = bLNoCardBean.getData();
            if (data != null) {
                if (data.getType() == 1) {
                    ToastUtil.show(bLNoCardBean.getMsg());
                    Intent intent = new Intent(activity, BLMyOrderDetailsActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.show(bLNoCardBean.getMsg());
                }
            }
        }
    }
}
