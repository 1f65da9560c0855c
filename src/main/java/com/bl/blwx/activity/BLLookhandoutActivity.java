/*
 * Displays a local file in a WebView through a PDF viewer page bundled in the app's assets, taking
 * the file path from the "path" intent extra and titling the screen as offline handouts; the back
 * image closes the screen.
 */
package com.bl.blwx.activity;

import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;

public class BLLookhandoutActivity extends BaseActivity {
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.pdfViewerWeb)
    WebView pdfViewerWeb;


    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_webview;
    }


    @Override
    public void initView() {
        tileText.setText("离线讲义");
        // The path is used only as the viewer's file query value.
        String path = getIntent().getStringExtra("path");

        WebSettings webSettings = pdfViewerWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        // the bundled pdf.js viewer opens the file given in the query
        pdfViewerWeb.loadUrl("file:///android_asset/minified/web/viewer.html?file=" + Uri.encode(path));
    }

    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        // Closing the activity is the only action bound to the back image.
        finish();
    }
}
