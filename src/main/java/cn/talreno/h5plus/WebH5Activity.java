package cn.talreno.h5plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 加载H5页面的webView Activity
 */
public class WebH5Activity extends BaseActivity {

    /**
     * Request code for the image chooser; onActivityResult's parameter shadows it, hence
     * this.requestCode there.
     */
    private int requestCode = 1234;
    private LollipopFixedWebView webView;//webView

    /**
     * Only one of the two callbacks is expected to be pending; the result handler checks the
     * single one first.
     */
    private ValueCallback<Uri> singleFileCallback;//低版本file回调
    private ValueCallback<Uri[]> multiFileCallback;//高版本file回调
    /**
     * Where the camera is told to write its photo; used as the result whenever the returned intent
     * carries no data URI.
     */
    private Uri cameraUri;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.ts_activity_h5);

        webView = findViewById(R.id.wv);

        //加载Client
        webView.setWebViewClient(new H5WebViewClient());
        // setSafeBrowsingEnabled exists only from API 26.
        if(Build.VERSION.SDK_INT >= 26){
            webView.getSettings().setSafeBrowsingEnabled(false);
        }

        //设置WebView属性
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        settings.setLoadWithOverviewMode(true);//页面适应屏幕
        settings.setDomStorageEnabled(true);//开启本地dom存储
        settings.setDefaultTextEncodingName("UTF-8");//设置默认编码
        // Each load goes to the network instead of using cached responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //添加ChromeClient
        webView.setWebChromeClient(new FileChooserChromeClient(this));

        //插件逻辑
        Context app = getApplicationContext();
        // The plugin manager gets the WebView and application context before the first loadUrl
        // below.
        WebPluginManager.getInstance().init(webView,app);

        //根据意图 处理链接
        handleIntent(getIntent());



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 先交给插件处理
        if (WebPluginManager.getInstance().onActivityResult(requestCode,resultCode,data)){
            return;
        }

        // Results with other request codes are ignored; one for the chooser with no pending
        // callback only shows an error toast.
        if (requestCode == this.requestCode) {
            if (null != singleFileCallback) {
                handleSingleFileResult(resultCode, data);
            } else if (null != multiFileCallback) {
                handleMultiFileResult(resultCode, data);
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent){
        Uri data = intent.getData();
        if (data != null){//协议连接
            // getQueryParameter already decodes once and URLDecoder decodes again, so "%253A"
            // becomes "%3A" and then ":"; a missing or empty parameter loads nothing and sets no
            // title.
            String realnameUrl = data.getQueryParameter("realnameUrl");
            if (!TextUtils.isEmpty(realnameUrl)){
                try {
                    webView.loadUrl(URLDecoder.decode(realnameUrl,"utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }else {
            //设置title
            String url = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");
            // showTitle also creates the action bar helper on first use.
            showTitle(title);
            webView.loadUrl(url);
        }
    }

    /**
     * 打开选择文件(拍照或从相册选择)
     */
    private void openImageChooser() {
        // The file name is the current time in milliseconds under the external storage root, so
        // each chooser opening gets a new target.
        String fileName = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg";
        File file = new File(fileName);
        cameraFile = file;
        if (Build.VERSION.SDK_INT >= 24) {
            cameraUri = FileProvider.getUriForFile(this, "com.bl.blwx.provider.personal", file);
        } else {
            cameraUri = Uri.fromFile(file);
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        Intent contentIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The gallery pick intent is the chooser's main target and the camera intent is added as
        // an extra option; either result returns with requestCode.
        Intent chooser = Intent.createChooser(contentIntent, "Image Chooser");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent});
        startActivityForResult(chooser, requestCode);
    }

    /**
     * 返回回调--chooseBelow
     */
    private void handleSingleFileResult(int resultCode, Intent data) {
        Log.e("H5Chooser", "返回调用方法--chooseBelow");
        // RESULT_OK rescans media even when the user picked from the gallery rather than shooting
        // a photo.
        if (Activity.RESULT_OK == resultCode) {
            notifyMediaScanner();
            Uri result = null;
            if (null != data) {
                result = data.getData();
                // A gallery pick returns its URI in the intent; a camera shot usually returns no
                // URI, so cameraUri stands in.
                if (null != result) {//系统结果
                    Log.e("H5Chooser", "系统返回URI：" + result.toString());
                    singleFileCallback.onReceiveValue(result);
                } else {
                    singleFileCallback.onReceiveValue(cameraUri);
                }
            } else {//自定义
                result = cameraUri;
                Log.e("H5Chooser", "自定义结果：" + result.toString());
                singleFileCallback.onReceiveValue(result);//输出
            }
        } else {//失败
            // Delivering null on cancel still completes the WebView's request, and the callback is
            // cleared after every outcome.
            singleFileCallback.onReceiveValue(null);
        }
        singleFileCallback = null;//结束整个访问
    }

    /**
     * 返回回调--chooseAbove
     */
    private void handleMultiFileResult(int resultCode, Intent data) {
        Log.e("H5Chooser", "返回调用方法--chooseAbove");
        if (Activity.RESULT_OK == resultCode) {
            notifyMediaScanner();
            Uri result = null;
            if (null != data) {
                result = data.getData();
                if (null != result) {//系统结果
                    Uri[] uris = new Uri[]{result};
                    // The array always holds exactly one URI, so this logs a single entry.
                    for (int i = 0; i < uris.length; i++) {
                        Log.e("H5Chooser", "系统返回URI：" + uris[i].toString());
                    }
                    multiFileCallback.onReceiveValue(uris);
                } else {
                    multiFileCallback.onReceiveValue(new Uri[]{cameraUri});
                }
            } else {//自定义
                result = cameraUri;
                Log.e("H5Chooser", "自定义结果：" + result.toString());
                multiFileCallback.onReceiveValue(new Uri[]{result});//输出
            }
        } else {//失败
            multiFileCallback.onReceiveValue(null);
        }
        multiFileCallback = null;//结束整个访问
    }

    /**
     * 通知相册更新(主要用于拍摄后,自动记录在相册中)
     */
    private void notifyMediaScanner() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(cameraFile != null ? Uri.fromFile(cameraFile) : cameraUri);
        sendBroadcast(intent);
    }


    /**
     * WebView通用逻辑
     */
    private class H5WebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) return false;

            //按scheme分别处理: http(s), js, scheme, 其他
            Uri uri = Uri.parse(url);
            // Returning true after loadUrl tells the WebView the app handled the navigation, which
            // keeps http and https pages in this same view.
            if (uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
                view.loadUrl(url);
                return true;
            } else if(uri.getScheme().equals("js")){//支持js
                if ("tsignRealBack".equals(uri.getAuthority())) {
                    String serviceId = uri.getQueryParameter("serviceId");
                    boolean status = uri.getBooleanQueryParameter("status",false);
                    finish();
                }
                return true;
            }else if (uri.getScheme().equals("scheme")){
                if ("host".equals(uri.getAuthority())) {
                    String serviceId = uri.getQueryParameter("serviceId");
                    boolean status = uri.getBooleanQueryParameter("status",false);
                    finish();
                }

                return true;
            }else{
                // Other schemes open through ACTION_VIEW; if no app handles them, startActivity
                // throws and returning false lets the WebView try to load the URL itself.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    startActivity(intent);
                    return true;
                }catch (Exception e){
                    return false;
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    /**
     * WebViewChrome通用逻辑
     */
    public class FileChooserChromeClient extends WebChromeClient {
        private Activity activity;

        public FileChooserChromeClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }


        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            return super.onConsoleMessage(consoleMessage);
        }

        /**
         * Stores the page's single-file callback where onActivityResult will find it, then opens
         * the picker.
         */
        private void openFileChooserDefault(ValueCallback<Uri> uploadMsg){
            Log.e("H5Chooser", "运行方法 openFileChooser-1");
            singleFileCallback = uploadMsg;
            openImageChooser();
        }

        public void openFileChooserWithType(ValueCallback<Uri> uploadMsg, String s) {
            // The plugin gets the first chance; when it returns true it owns the callback and the
            // default picker is not opened.
            if(WebPluginManager.getInstance().openFileChooser(uploadMsg,s,activity)) return;
            openFileChooserDefault(uploadMsg);
        }

        public void openFileChooserWithTypeAndCapture(ValueCallback<Uri> uploadMsg, String s, String s1) {
            if(WebPluginManager.getInstance().openFileChooser(uploadMsg,s,activity)) return;
            openFileChooserDefault(uploadMsg);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            // Returning true means the app will answer uploadMsg; the default path offers images
            // whatever accept types fileChooserParams lists.
            if(WebPluginManager.getInstance().onShowFileChooser(webView,uploadMsg,activity,fileChooserParams)) return true;
            multiFileCallback = uploadMsg;
            openImageChooser();
            return true;
        }
    }

}
