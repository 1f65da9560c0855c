/*
 * Hosts a web form in a WebView and passes the id, column id, style and session token to the page
 * in its URL. It also wires up pull-to-refresh, a progress bar and a JavaScript bridge named $APP.
 * When the page asks for a file, the chrome client stores the WebView's callback in a field and
 * opens a chooser that offers a gallery pick or a camera capture into a new file. onActivityResult
 * then hands the chosen or captured Uri back through whichever callback is set and clears that
 * callback. The page can close the screen by calling H5CallBack with state "4".
 */
package com.bl.blwx.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import cn.talreno.h5plus.LollipopFixedWebView;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.customview.SubmissionKeyboardHelper;
import com.bl.blwx.httpbean.AndroidtoJs;
import com.bl.blwx.utils.PtrClassicRefreshLayout;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.List;

/**
 * 提交资料
 */
public class BLSubmissionActivity extends BaseActivity {

    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.submission_webview)
    LollipopFixedWebView submissionWebview;
    @BindView(R.id.submission_ProgressBar)
    ProgressBar submissionProgressBar;
    @BindView(R.id.submission_refreshlayout)
    PtrClassicRefreshLayout submissionRefreshlayout;

    private ValueCallback<Uri> uriCallback;//接收返回的URI
    /**
     * Multi-Uri callback set by onShowFileChooser. onActivityResult uses uriCallback if it is set
     * and falls back to this one; if neither is set, it shows an error toast.
     */
    private ValueCallback<Uri[]> uriArrayCallback;
    /**
     * onActivityResult compares against this value to pick out the chooser's result from any other
     * result.
     */
    private int fileChooserRequestCode = 5678; //请求码
    private Uri cameraImageUri;//拍照返回的Uri地址
    /**
     * The raw capture file is kept beside its Uri because on API 24 and above the Uri is a
     * FileProvider content Uri, while the media scan prefers a file Uri.
     */
    private File cameraImageFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submission;
    }

    @Override
    public void initView() {
        SubmissionKeyboardHelper.attach(this).start();
        tileText.setText("提交资料");
        // The header is both the visible pull header and a UI handler, so it receives pull and
        // refresh events to draw its state. Its last-update time is tied to this activity.
        PtrClassicListHeader header = new PtrClassicListHeader(activity);
        header.setLastUpdateTimeRelateObject(this);
        submissionRefreshlayout.setHeaderView(header);
        submissionRefreshlayout.addPtrUIHandler(header);

        // A missing string extra comes back as null and is then joined into the URL as the text
        // "null". A missing style defaults to 0.
        String id = getIntent().getStringExtra("sign_materials_id");
        String columnSonId = getIntent().getStringExtra("column_son_id");
        int style = getIntent().getIntExtra("style", 0);

        WebSettings settings = submissionWebview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // 默认编码
        settings.setDefaultTextEncodingName("UTF-8");
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 启用WebView内容 URL访问
        settings.setAllowContentAccess(true);
        // 启用WebView访问文件数据
        settings.setAllowFileAccess(true);
        // 是否允许在file域下执行任意的javascript代码。
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        //加载图片
        settings.setBlockNetworkImage(false);
        // 设置支持 JS
        settings.setJavaScriptEnabled(true);
        //加入JS交互，在android端创建一个名为$APP用于扩展的实例对象
        submissionWebview.addJavascriptInterface(this, "$APP");
        submissionWebview.setWebViewClient(webViewClient);
        submissionWebview.setWebChromeClient(new FileChooserChromeClient());
        // The parameters follow the '#', so they travel in the page's hash route and not in the
        // HTTP query. Example with id 12, column id 7 and style 0:
        // <API_WEB_URL>#/baoming?id=12&token=<token>&column_son_id=7&style=0.
        String url = ApiConfig.API_WEB_URL + "#/baoming?id=" + id +"&token=" + SessionPrefs.getToken() + "&column_son_id=" + columnSonId +"&style=" + style;
        submissionWebview.loadUrl(url);

        submissionRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the WebView itself is scrolled to the top. When the
                // page is scrolled down, a pull scrolls the page instead of refreshing it.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, submissionWebview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //这里是刷新网页
                submissionRefreshlayout.refreshComplete();
                submissionWebview.reload();
            }
        });

        // Asks for the permissions up front so that the chooser's camera option can work later.
        // The request's result is not waited for here.
        checkCameraPermission();
    }

    /**
     * 检查当前应用是否有摄像头和读取存储的权限，6.0及以上，动态权限
     */
    private void checkCameraPermission() {
        // Requests both permissions together whenever either one is missing. The toast appears
        // only when the system says a camera rationale should be shown, and the request is made in
        // both cases.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)) { // 用户未许可该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(activity, "您已经拒绝过一次！", Toast.LENGTH_SHORT).show();
            }
            // 第一个参数：用于Fragment/Activity中回调
            // 第二个参数：权限组数组
            // 第三个参数：请求码
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        }
    }

    // 定义一些JS需要的方法，可以直接调用
    @JavascriptInterface
    public void H5CallBack(String params) {
        // state 为 4 时关闭页面
        AndroidtoJs resultDTO = new Gson().fromJson(params, AndroidtoJs.class);
        // Runs on a WebView background thread, not the main thread. Only state "4" has an effect.
        // Gson returns null for an empty string, in which case getState throws
        // NullPointerException.
        String state = resultDTO.getState();
        if ("4".equals(state)) {
            finish();
        }
    }

    private void launchFileChooser() {
        // The name is the wall-clock time in ms. Example: <external root>/1718000000000.jpg.
        String fileName = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg";
        // A fresh file for each launch, so one capture does not overwrite another. Both the File
        // and its Uri are kept for the result handlers and the media scan.
        File file = new File(fileName);
        cameraImageFile = file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //需要定义FileProvider
            cameraImageUri = FileProvider.getUriForFile(activity, "com.bl.blwx.provider.personal", file);
        } else {
            cameraImageUri = Uri.fromFile(file);
        }

        // 下面指定拍照获取图片的参数
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

        // 下面是指定选择器的类型
        Intent chooserIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(chooserIntent, "Image Chooser");

        // 下面是将两个方式的intent[] 数组 传递到 chooser, 也就是用户选择器既可以拍照也可以图库选择
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
        startActivityForResult(chooser, fileChooserRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Results for other request codes are left to the base class.
        if (requestCode == fileChooserRequestCode) {
            if (uriCallback != null) {
                handleSingleFileResult(resultCode, intent);
            } else if (uriArrayCallback != null) {
                handleMultiFileResult(resultCode, intent);
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 处理单个文件的返回选择
     * @param resultCode
     * @param intent
     */
    private void handleSingleFileResult(int resultCode, Intent intent){
        Log.e("WangJ", "返回调用方法--chooseBelow");
        // On OK, a data Uri from the gallery is passed on. A null intent means the photo went to
        // cameraImageUri, and a non-null intent without data yields null. Cancel also yields null:
        // the callback must still be called, or the WebView will not open another chooser.
        if (RESULT_OK == resultCode) {
            // The scan runs on every OK result, whichever source the user picked.
            scanMediaFile();
            if (intent != null) {
                if (intent.getData() != null) {
                    Log.e("WangJ", "系统返回URI：" + intent.getData().toString());
                    uriCallback.onReceiveValue(intent.getData());
                } else {
                    uriCallback.onReceiveValue(null);
                }
            } else {
                Log.e("WangJ", "自定义结果：" + cameraImageUri.toString());
                uriCallback.onReceiveValue(cameraImageUri);
            }
        } else {
            uriCallback.onReceiveValue(null);
        }
        // 强制赋空，以免上次的操作导致影响之后的文件选择器
        uriCallback = null;
    }

    /**
     * 处理多个文件的返回选择
     * @param resultCode
     * @param intent
     */
    private void handleMultiFileResult(int resultCode, Intent intent){
        Log.e("WangJ", "返回调用方法--chooseAbove");
        if (RESULT_OK == resultCode) {
            scanMediaFile();
            // Unlike the single-Uri path, an intent without data is treated as a capture and
            // returns cameraImageUri. On OK the array holds exactly one Uri.
            if (intent != null) {
                if (intent.getData() != null) {
                    Uri[] results = new Uri[]{intent.getData()};
                    for (int i = 0, len = results.length; i < len; ++i) {
                        Log.e("WangJ", "系统返回URI：" + results[i].toString());
                    }
                    uriArrayCallback.onReceiveValue(results);
                } else {
                    uriArrayCallback.onReceiveValue(new Uri[]{cameraImageUri});
                }
            } else {
                Log.e("WangJ", "自定义结果：" + cameraImageUri.toString());
                uriArrayCallback.onReceiveValue(new Uri[]{cameraImageUri});
            }
        } else {
            uriArrayCallback.onReceiveValue(null);
        }
        // 强制赋空，以免上次的操作导致影响之后的文件选择器
        uriArrayCallback = null;
    }

    /**
     * 调用通知android图库更新
     */
    private void scanMediaFile() {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Uses the file Uri when a capture file was recorded and falls back to cameraImageUri only
        // when none was, since the scan broadcast takes a file Uri.
        scanIntent.setData(cameraImageFile != null ? Uri.fromFile(cameraImageFile) : cameraImageUri);
        sendBroadcast(scanIntent);
    }

    // A class to customize file chooser
    class FileChooserChromeClient extends WebChromeClient {
        //Android 5.0以上调用
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.e("WangJ", "运行方法 onShowFileChooser");
            // 赋值给全局变量用于回调
            uriArrayCallback = filePathCallback;
            launchFileChooser();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again if it was hidden and sets
            // the progress, so a reload after completion brings the bar back. Example: 35 makes it
            // visible at 35; 100 makes it gone.
            if (newProgress == 100) {
                submissionProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (View.GONE == submissionProgressBar.getVisibility()) {//开始加载网页时显示进度条
                    submissionProgressBar.setVisibility(View.VISIBLE);
                }
                //设置进度值
                submissionProgressBar.setProgress(newProgress);
            }
        }

        /**
         * 保存单文件回调并打开文件选择器
         *
         * @param uriCallback 用于返回所选Uri的回调
         */
        private void openFileChooserDefault(ValueCallback<Uri> uriCallback) {
            Log.e("WangJ", "运行方法 openFileChooser-1");
            // The parameter shadows the activity field, so the field is set through the qualified
            // this before the same chooser is opened.
            BLSubmissionActivity.this.uriCallback = uriCallback;
            launchFileChooser();
        }

        /**
         * 带文件类型的单文件选择
         *
         * @param uriCallback
         * @param acceptType
         */
        public void openFileChooserWithType(ValueCallback<Uri> uriCallback, String acceptType) {
            // This overload and the three-argument one below only log their extra arguments and
            // then behave exactly like openFileChooserDefault. acceptType and capture do not
            // change the chooser.
            Log.e("WangJ", "运行方法 openFileChooser-2 (acceptType: " + acceptType + ")");
            openFileChooserDefault(uriCallback);
        }

        /**
         * 带文件类型和capture参数的单文件选择
         *
         * @param uriCallback
         * @param acceptType
         * @param capture
         */
        public void openFileChooserWithCapture(ValueCallback<Uri> uriCallback, String acceptType, String capture) {
            Log.e("WangJ", "运行方法 openFileChooser-3 (acceptType: " + acceptType + "; capture: " + capture + ")");
            openFileChooserDefault(uriCallback);
        }

    }

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns super's result, which lets the WebView load every URL itself.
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
        public void onPageFinished(WebView view, String url) {
            // 日志中隐藏 token
            Log.e("url", url.replaceAll("token=[^&]*", "token=***"));
            // loadingDialog is inherited. It is hidden after every finished page, including
            // reloads started by pull-to-refresh.
            loadingDialog.hide();

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }
    };

    public boolean isAppInForeground() {
        // Looks for a running process whose name equals this package and whose importance is
        // foreground. A null process list counts as not in the foreground.
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {

        if (submissionWebview != null) {
            // WebView.destroy should be called only after the view has left the hierarchy, so it
            // is removed first. Stopping the load and turning off JavaScript keep page scripts,
            // including $APP calls, from running during teardown.
            ViewParent parent = submissionWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(submissionWebview);
            }

            submissionWebview.stopLoading();
            submissionWebview.getSettings().setJavaScriptEnabled(false);
            submissionWebview.clearHistory();
            submissionWebview.clearView();
            submissionWebview.removeAllViews();

            submissionWebview.destroy();
        }
        super.onDestroy();
    }

    /**
     * Bound to the back arrow. It finishes without checking the WebView's history, so the arrow
     * leaves the screen even after the page has navigated.
     */
    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        finish();
    }

    public boolean pageLoaded=false;

}
