package cn.talreno.h5plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 实名认证H5插件: the real-name page asks for a video of the face (accept type video/*). Such file
 * requests are answered here with the front camera's video recorder; any other request is left to
 * the page's own chooser.
 */
public class WebPluginManager {

    private static final int REQUEST_VIDEO = 4321;

    private static WebPluginManager instance;

    private ValueCallback<Uri> singleCallback;
    private ValueCallback<Uri[]> multiCallback;

    public static synchronized WebPluginManager getInstance() {
        if (instance == null) {
            instance = new WebPluginManager();
        }
        return instance;
    }

    private WebPluginManager() {
    }

    /**
     * Prepares the page's WebView for the real-name page (its script, the recorder's inline video
     * preview) and drops any request left over from an earlier page.
     */
    public void init(WebView webView, Context appContext) {
        this.singleCallback = null;
        this.multiCallback = null;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Below 5.0: true when the request was a video capture and the recorder was started.
     */
    public boolean openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, Activity activity) {
        if (!isVideo(acceptType)) {
            return false;
        }
        singleCallback = uploadMsg;
        multiCallback = null;
        return startRecorder(activity);
    }

    /**
     * 5.0+: true when the request was a video capture and the recorder was started.
     */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, Activity activity,
                                     WebChromeClient.FileChooserParams params) {
        String[] types = params == null ? null : params.getAcceptTypes();
        boolean video = false;
        if (types != null) {
            for (String type : types) {
                video |= isVideo(type);
            }
        }
        if (!video) {
            return false;
        }
        multiCallback = uploadMsg;
        singleCallback = null;
        return startRecorder(activity);
    }

    /**
     * Hands the recorded video to the page; true when the result was the plugin's own.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_VIDEO) {
            return false;
        }
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (singleCallback != null) {
            singleCallback.onReceiveValue(uri);
        } else if (multiCallback != null) {
            multiCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        }
        singleCallback = null;
        multiCallback = null;
        return true;
    }

    private boolean isVideo(String acceptType) {
        return !TextUtils.isEmpty(acceptType) && acceptType.startsWith("video");
    }

    private boolean startRecorder(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            // No recorder on the device: the page's own chooser takes over.
            singleCallback = null;
            multiCallback = null;
            return false;
        }
        activity.startActivityForResult(intent, REQUEST_VIDEO);
        return true;
    }
}
