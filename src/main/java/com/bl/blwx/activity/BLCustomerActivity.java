/*
 * Shows a web page whose title and URL come from the launching intent, and serves the page's
 * file-upload requests with a chooser that offers both a gallery pick and a camera shot.
 * FileChooserClient stores whichever callback the page gave (single Uri or Uri array) in a field,
 * and launchFileChooser names a fresh capture file and starts the chooser. onActivityResult then
 * sends the picked or captured Uri to the stored callback and clears it, so only one request is in
 * flight at a time. The WebViewClient shows the inherited loadingDialog while a page loads.
 * onDestroy detaches and destroys the WebView before calling super.
 */
package com.bl.blwx.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import cn.talreno.h5plus.LollipopFixedWebView;
import com.bl.blwx.utils.ScreenUtils;

import java.io.File;

public class BLCustomerActivity extends BaseActivity{

    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.cusomer_webview)
    LollipopFixedWebView cusomerWebview;
    /**
     * Callback from the single-Uri entry points; onActivityResult checks it before
     * filePathCallback, and both handlers null their field after answering.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Request code that onActivityResult matches to tell a chooser result from any other result.
     */
    private int fileChooserRequestCode = 1234;
    /**
     * Target the camera writes to, reset on every launch; handlers fall back to it when the result
     * intent carries no picked Uri.
     */
    private Uri cameraImageUri;
    private File cameraImageFile;
    @Override
    public int getLayoutId() {
        return R.layout.activity_cusomer;
    }


    @Override
    public void initView() {
        ScreenUtils.setStatusBar(this);
        // Both extras may be absent, in which case the title is set to null and loadUrl gets a
        // null URL.
        Intent mIntent = getIntent();
        String title = mIntent.getStringExtra("title");
        String url = mIntent.getStringExtra("url");
        tileText.setText(title);

        WebSettings settings = cusomerWebview.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // Every load goes to the network, so the page is never served from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setAllowContentAccess(true);

        settings.setBlockNetworkImage(false);
        cusomerWebview.setWebChromeClient(new FileChooserClient());
        cusomerWebview.setWebViewClient(webViewClient);
        cusomerWebview.loadUrl(url);

        // Runs after loadUrl, so the page starts loading while the permission dialog is up.
        requestCameraPermission();
    }

    private void requestCameraPermission(){
        // Asks for both permissions together when either one is missing.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // True when the user denied camera access before without blocking further prompts, in
            // which case a toast says it was refused once already.
            boolean b = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
            if(b){
                Toast.makeText(activity,"您已经拒绝过一次！",Toast.LENGTH_SHORT).show();
            }
            // Request code 3 keeps this permission request apart from the file chooser's 1234.
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE},3);
        }
    }


    /**
     * Sends every file request from the page into launchFileChooser after storing the callback the
     * page supplied.
     */
    class FileChooserClient extends WebChromeClient{
        private void startFileChooser(ValueCallback<Uri> callback) {
            Log.e("ZhaoK","运行方法 openFileChooser-1");
            fileCallback = callback;
            launchFileChooser();
        }

        /**
         * Only logs acceptType; the chooser always offers images whatever type is asked for.
         */
        public void startFileChooserForType(ValueCallback<Uri> callback, String acceptType) {
            Log.e("ZhaoK","运行方法 openFileChooser-2 (acceptType: "+acceptType+")");
            startFileChooser(callback);
        }


        /**
         * acceptType and capture are only logged, so the same image chooser opens.
         */
        public void startFileChooserWithCapture(ValueCallback<Uri> callback, String acceptType, String capture) {
            Log.e("ZhaoK","运行方法 openFileChooser-3 (acceptType: "+acceptType+"; capture: "+capture+")");
            startFileChooser(callback);
        }


        /**
         * Returning true tells the WebView the app owns the request and will call valueCallback,
         * so the handlers must answer it even on cancel. fileChooserParams is not read.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            Log.e("ZhaoK","运行方法 onShowFileChooser");
            filePathCallback = valueCallback;
            launchFileChooser();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }

    /**
     * Each launch names a new capture file under the external storage root after the wall-clock
     * time in ms. For example, 1718000000000 gives "<root>/1718000000000.jpg".
     */
    private void launchFileChooser(){
        File imagePath = new File(Environment.getExternalStorageDirectory().getPath()+"/"+ System.currentTimeMillis()+".jpg");
        cameraImageFile = imagePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraImageUri = FileProvider.getUriForFile(activity, "com.bl.blwx.provider.personal", imagePath);
        }else{
            cameraImageUri = Uri.fromFile(imagePath);
        }
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to cameraImageUri, and the result
        // intent often carries no data.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

        final Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        final Intent chooserIntent = Intent.createChooser(i,"Image Chooser");
        // The capture intent is added as an initial intent, so the chooser lists the camera beside
        // the gallery apps that handle ACTION_PICK.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
        startActivityForResult(chooserIntent,fileChooserRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes are left to the superclass.
        if(requestCode == fileChooserRequestCode){
            // Single-Uri callback wins if both are set; if neither is set a toast reports an
            // error.
            if(fileCallback != null){
                handleSingleFileResult(resultCode,data);
            }else if(filePathCallback != null){
                handleMultiFileResult(resultCode,data);
            }else{
                Toast.makeText(this,"发生错误",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * RESULT_OK (-1) with a Uri in data means a gallery pick; RESULT_OK with no data means the
     * camera wrote to cameraImageUri; any other code answers null, which cancels the request for
     * the page.
     */
    private void handleSingleFileResult(int resultCode, Intent data) {
        Log.e("ZhaoK","返回调用方法--chooseBelow");
        if (-1 == resultCode) {
            notifyMediaScanner();
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    Log.e("ZhaoK","系统返回URI："+uri.toString());
                    fileCallback.onReceiveValue(uri);
                } else {
                    // A result intent without a Uri is answered with null here, unlike the array
                    // handler, which sends the camera Uri instead.
                    fileCallback.onReceiveValue(null);
                }
            } else {
                Log.e("ZhaoK","自定义结果："+cameraImageUri.toString());
                fileCallback.onReceiveValue(cameraImageUri);
            }
        } else {
            fileCallback.onReceiveValue(null);
        }
        // Cleared so a later result is not sent to a callback that was already answered.
        fileCallback = null;
    }

    /**
     * Same flow as handleSingleFileResult but wraps the Uri in a one-element array; a result
     * intent with no Uri is treated as a camera shot.
     */
    private void handleMultiFileResult(int resultCode, Intent data) {
        Log.e("ZhaoK","返回调用方法--chooseAbove");
        if (-1 == resultCode) {
            notifyMediaScanner();
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    Uri[] responseArray = {uri};
                    for(int i=0 ;i<responseArray.length;i++){
                        Log.e("ZhaoK","系统返回URI："+responseArray[i].toString());
                    }
                    filePathCallback.onReceiveValue(responseArray);
                } else {
                    // Some camera apps return a non-null intent without data, so this case also
                    // falls back to the capture file.
                    filePathCallback.onReceiveValue(new Uri[] {cameraImageUri});
                }
            } else {
                Log.e("ZhaoK","自定义结果："+cameraImageUri.toString());
                filePathCallback.onReceiveValue(new Uri[] {cameraImageUri});
            }
        } else {
            // Null tells the WebView the pick was cancelled; if the callback were never called,
            // the page could not open another chooser.
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = null;
    }

    /**
     * Asks the media scanner to index the capture file so it shows up in the gallery; it runs on
     * every OK result, gallery picks included.
     */
    private void notifyMediaScanner() {
        final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(cameraImageFile != null ? Uri.fromFile(cameraImageFile) : cameraImageUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Shows the loading dialog when a page starts and hides it when the page finishes, for every
     * page the WebView loads.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String s) {
            loadingDialog.hide();
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            loadingDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return super.shouldOverrideUrlLoading(webView,url);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            }
        }

        // The request-based error callback only exists from Android M, hence the target
        // annotation.
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
            }
        }
    };

    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the field being cleared by the view binding's unbind.
        if (cusomerWebview != null) {
            // The WebView is detached from its parent before it is stopped and destroyed.
            ViewParent parent = cusomerWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(cusomerWebview);
            }

            cusomerWebview.stopLoading();
            cusomerWebview.getSettings().setJavaScriptEnabled(false);
            cusomerWebview.clearHistory();
            cusomerWebview.clearView();
            cusomerWebview.removeAllViews();

            // destroy comes last, after loading is stopped and state cleared, and before
            // super.onDestroy.
            cusomerWebview.destroy();
        }
        super.onDestroy();
    }
}
