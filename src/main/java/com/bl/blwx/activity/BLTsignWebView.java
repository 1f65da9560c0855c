/*
 * Shows a contract in a WebView and drives signing, real-name checks, downloading and logout
 * around it. The int extra "sign" sets the mode: 0 is signed (the toolbar button downloads), 1 is
 * unsigned (sign button shown, back hidden, toolbar button logs out), and 2 or 3 hide the toolbar
 * button. Signing runs openSignPage, then StudyPresenter.loadTesting; a BLTestingBean reply in
 * onSuccess either opens real-name verification or calls fetchData, and a BLSignBean reply showing
 * a signature loads the signed PDF and switches the screen to mode 0. Downloads run in
 * DownloadTask, which calls downloadContract off the main thread and reports the saved path or a
 * failure. onBackPressed ignores back in mode 1.
 */
package com.bl.blwx.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.customview.CustomerServiceDialog;
import cn.talreno.h5plus.LollipopFixedWebView;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.httpbean.BLSignBean;
import com.bl.blwx.httpbean.BLTestingBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.StudyPresenter;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.ActivityStack;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BLTsignWebView extends BaseActivity {

    @BindView(R.id.tile_baocun)
    TextView tileBaocun;
    @BindView(R.id.pdfViewerWeb)
    LollipopFixedWebView pdfViewerWeb;

    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_image)
    ImageView tileImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.pdf_singbtn)
    TextView pdfSingbtn;
    @BindView(R.id.pdf_relativelayout)
    RelativeLayout pdfRelativelayout;

    /**
     * Set from the "url" extra and replaced by the API base plus the returned path after a
     * successful sign, so a later download uses the full address.
     */
    private String contractUrl;
    private boolean isDownloading = false;
    /**
     * Written by downloadContract and returned to DownloadTask as the saved file's full path.
     */
    private String downloadPath;
    /**
     * Read again by onViewClicked and onBackPressed; onSuccess sets it to 0 after signing.
     */
    private int signState;
    private boolean isTesting;
    private StatePresenter emptyStateView;
    private StudyPresenter signPresenter;
    private boolean isSigned = false;
    /**
     * Set only when the testing reply reports no real-name verification and carries a URL; the
     * re-verify button in showRealNameResult opens it.
     */
    private String authUrl;
    private boolean isDialogShown = false;

    @Override
    public void initView() {
        tileText.setText("我的协议");

        emptyStateView = new StatePresenter(pdfRelativelayout);
        // Stays visible unless the URL checks below recognise a PDF or a web image.
        emptyStateView.showEmpty("暂无协议");

        Intent intent = getIntent();
        contractUrl = intent.getStringExtra("url");
        // Defaults to 1 when the extra is missing, so a launch without it opens in the unsigned
        // mode, where back is blocked.
        signState = intent.getIntExtra("sign", 1);//0已签署，直接点下载,1未签署，显示签署
        isTesting = intent.getBooleanExtra("isTesting", false);//是否检测自己
        String title = intent.getStringExtra("title");

        // Values outside 0 to 3 leave the toolbar button and sign button in their layout defaults.
        if (signState == 0) {
            tileBaocun.setText("下载");
        } else if (signState == 1) {
            tileBaocun.setText("退出登录");
            pdfSingbtn.setVisibility(View.VISIBLE);
            // With the back arrow hidden and onBackPressed ignoring back in this mode, the user
            // can leave only by signing or by logging out.
            titleBackImage.setVisibility(View.GONE);
        } else if (signState == 2) {
            tileBaocun.setVisibility(View.GONE);
        } else if (signState == 3) {
            tileBaocun.setVisibility(View.GONE);
            tileText.setText(title);
        }

        WebSettings settings = pdfViewerWeb.getSettings();
        settings.setJavaScriptEnabled(true);                  //支持js
        settings.setAllowFileAccess(true);                    // 设置可以访问文件
        settings.setAllowFileAccessFromFileURLs(true);        //漫游PDF设置
        settings.setAllowUniversalAccessFromFileURLs(true);   //漫游PDF设置
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setBuiltInZoomControls(true);//显示放大缩小 按钮
        settings.setSupportZoom(true);//可以缩放
        settings.setDisplayZoomControls(false);//不显示webview缩放按钮

        if (contractUrl.endsWith(".pdf")) {
            emptyStateView.restore();
            pdfViewerWeb.loadUrl("file:///android_asset/minified/web/viewer.html?file=" + contractUrl);
        } else if (contractUrl.endsWith(".jpg") && isWebUrl(contractUrl)) {
            emptyStateView.restore();
            pdfViewerWeb.loadUrl(contractUrl);
        } else if (contractUrl.endsWith(".png") && isWebUrl(contractUrl)) {
            emptyStateView.restore();
            pdfViewerWeb.loadUrl(contractUrl);
        } else {
            showNoContractDialog();
        }

        // This notice is shown in addition to any no-contract dialog opened above.
        if (isTesting) {
            final MessageDialog dialog = new MessageDialog(activity);
            dialog.setTitleText("提示")
                    .setMessageText("检测到您有未签协议，请确认签署后才能继续使用本程序的内容")
                    .setRightButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButtonTextColor(ContextCompat.getColor(activity, R.color.colorTheme));
            dialog.show();
        }

        // Despite its name, this only requests camera and storage permissions.
        loadChapters();
    }

    /**
     * True only for http or https schemes, compared case-insensitively; a relative path has no
     * scheme and gives false.
     */
    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Asks for both permissions together with request code 3 when either one is missing. The toast
     * appears only when the system reports that the camera permission was refused before.
     */
    private void loadChapters() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(activity, "您已经拒绝过一次！", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 3);
        }
    }

    /**
     * The contact button opens the service choice first and then dismisses this dialog; cancel
     * only dismisses it.
     */
    private void showNoContractDialog() {
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitleText("提示").setMessageText("协议地址为空，是否联系客服")
                .setRightButton("联系客服", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showServiceChoice();
                        dialog.dismiss();
                    }
                })
                .setRightButtonTextColor(ContextCompat.getColor(activity, R.color.colorTheme))
                .setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Phone leads to the dial dialog, and online opens BLCustomerActivity.
     */
    private void showServiceChoice() {
        new CustomerServiceDialog(activity)
                .setTelephoneListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callService();
                    }
                })
                .setOnlineListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, BLCustomerActivity.class);
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    private void callService() {
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitleText("提示")
                .setMessageText("4000000000")
                .setRightButtonTextColor(ContextCompat.getColor(activity, R.color.color_login_text))
                .setRightButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:4000000000");
                        intent.setData(data);
                        startActivity(intent);
                        dialog.dismiss();

                    }
                })
                .setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Neither button dismisses this dialog. Re-verify opens authUrl when it is set and otherwise
     * shows a toast; confirm restarts the signing check.
     */
    private void showRealNameResult() {
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitleText("实名认证结果")
                .setMessageText("已完成实名认证，请确认签署，未完成实名认证，请重新认证")
                .setRightButton("重新认证", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(authUrl)) {
                            cn.talreno.h5plus.H5Launcher.start(activity, "实名认证", authUrl);
                        } else {
                            Toast.makeText(activity, "认证地址有误，请稍后尝试", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setLeftButton("确认签署", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openSignPage();
                    }
                })
                .setLeftButtonTextColor(ContextCompat.getColor(activity, R.color.colorTheme));
        dialog.show();
    }

    /**
     * The WebView is emptied and destroyed before super.onDestroy, and the field is nulled so the
     * null check stops a second teardown.
     */
    @Override
    protected void onDestroy() {
        if (pdfViewerWeb != null) {
            pdfViewerWeb.removeAllViews();
            pdfViewerWeb.destroy();
            pdfViewerWeb = null;
        }

        super.onDestroy();

    }

    /**
     * The toolbar button downloads in mode 0 and asks to log out in any other mode; it is hidden
     * in modes 2 and 3, so in practice that means mode 1.
     */
    @OnClick({R.id.title_backImage, R.id.tile_baocun, R.id.pdf_singbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            case R.id.tile_baocun:
                if (signState == 0) {
                    boolean isPdf = contractUrl.endsWith(".pdf");
                    boolean isJpg = contractUrl.endsWith(".jpg");
                    boolean isPng = contractUrl.endsWith(".png");
                    if (isPdf | isJpg | isPng) {
                        // Only the first parameter is used, because doInBackground reads
                        // strings[0].
                        new DownloadTask().execute(contractUrl, null, null);
                    } else {
                        Toast.makeText(activity, "协议地址为空，请联系客服", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    confirmLogout();
                }
                break;
            case R.id.pdf_singbtn:
                openSignPage();
                break;
        }
    }

    /**
     * The presenter is created lazily and shared with onSuccess, which handles the BLTestingBean
     * reply to this check.
     */
    private void openSignPage() {
        if (null == signPresenter) {
            signPresenter = new StudyPresenter(this);
        }
        signPresenter.loadTesting("scheme://host/pathPrefix");
    }

    /**
     * Logout clears the stored session, opens the login screen, finishes BLHomeActivity through
     * ActivityStack, and then finishes this screen.
     */
    private void confirmLogout() {
        final MessageDialog dialog = new MessageDialog(activity);

        dialog.setTitleText("提示");
        dialog.setMessageText("确定要退出登录？")
                .setLeftButton("退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SessionPrefs.clearSession();
                        Intent intent = new Intent(activity, BLLoginActivity.class);
                        startActivity(intent);
                        ActivityStack.getInstance().finishActivity(BLHomeActivity.class);
                        finish();
                    }
                })
                .setRightButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setRightButtonTextColor(ContextCompat.getColor(activity, R.color.color_login_text))
                .show();
    }

    @Override
    public void onSuccess(BaseHttpBean mHttpParser) {
        if (mHttpParser instanceof BLTestingBean) {
            BLTestingBean testingBean = (BLTestingBean) mHttpParser;
            BLTestingBean.DataBean testDataBean = testingBean.getData();
            if (null != testDataBean) {
                // is_rz equal to 0 opens the verification page when a URL is present and does
                // nothing when it is empty; any other value moves on to fetchData.
                if (testDataBean.getIs_rz() == 0) {
                    if (!TextUtils.isEmpty(testDataBean.getUrl())) {
                        authUrl = testDataBean.getUrl();
                        Toast.makeText(activity, "您还没有实名认证，请认证", Toast.LENGTH_SHORT).show();
                        cn.talreno.h5plus.H5Launcher.start(activity, "实名认证", testDataBean.getUrl());
                    }
                } else {
                    if (null == signPresenter) {
                        signPresenter = new StudyPresenter(this);
                    }
                    signPresenter.fetchData();
                }
            }
        } else if (mHttpParser instanceof BLSignBean) {
            BLSignBean signBean = (BLSignBean) mHttpParser;
            BLSignBean.DataBean dataBean = signBean.getData();
            if (null != dataBean) {
                // is_sign equal to 1 switches the screen to signed mode (sign button hidden,
                // download label, back shown, signState 0), even when the returned path is not a
                // PDF and the dialog is shown instead.
                if (dataBean.getIs_sign() == 1) {
                    contractUrl = ApiConfig.API_BASE_URL + dataBean.getUrl();
                    if (dataBean.getUrl().endsWith(".pdf")) {
                        pdfViewerWeb.loadUrl("file:///android_asset/minified/web/viewer.html?file=" + ApiConfig.API_BASE_URL + dataBean.getUrl());
                    } else {
                        showNoContractDialog();
                    }
                    pdfSingbtn.setVisibility(View.GONE);
                    tileBaocun.setText("下载");
                    titleBackImage.setVisibility(View.VISIBLE);
                    signState = 0;
                    Toast.makeText(activity, "协议签署成功", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(activity, "合同签署失败请联系，班主任", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null data object is reported as a generation failure, unlike a signing
                // failure, which is reported above.
                Toast.makeText(activity, "合同生成失败，请稍后尝试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and show toasts; doInBackground does
     * the network and file work. A null result means any failure.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            Toast.makeText(activity, "开始下载", Toast.LENGTH_SHORT).show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            return downloadContract(strings[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                Toast.makeText(activity, "协议下载失败，请稍后尝试", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(activity, "协议已下载到：" + result, Toast.LENGTH_SHORT).show();
        }
    }

    private String downloadContract(String downloadUrl) {
        HttpURLConnection urlConn = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            URL url = new URL(downloadUrl);
            //使用HttpURLConnection打开连接
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setRequestMethod("GET");
            // 设置是否从HttpUrlConnection读入，默认情况下是true;
            urlConn.setDoInput(true);
            urlConn.setDoOutput(false);
            urlConn.setUseCaches(false);
            urlConn.setConnectTimeout(5000);//设置连接主机超时（单位：毫秒）
            urlConn.setReadTimeout(5000);//设置从主机读取数据超时（单位：毫秒）
            urlConn.connect();
            int rc = urlConn.getResponseCode();//http状态码
            if (rc == HttpURLConnection.HTTP_OK) {

                in = urlConn.getInputStream();//获得文件流
                // Each pass copies one byte, and the loop ends when read returns -1 at the end of
                // the stream.
                byte[] buf = new byte[1];
                ByteArrayOutputStream boutput = new ByteArrayOutputStream();
                BufferedOutputStream bOut = new BufferedOutputStream(boutput);
                int len = in.read(buf);
                while (len > 0) {
                    bOut.write(buf);
                    len = in.read(buf);
                }
                // Closing flushes the buffered stream into boutput; without it, the last buffered
                // bytes would be missing from toByteArray.
                bOut.close();

                String SDCard = Environment.getExternalStorageDirectory() + "";
                String pathName = SDCard + "/download/";
                this.downloadPath = pathName;

                String[] split = downloadUrl.split("/");

                pathName = pathName + SessionPrefs.getName() + split[split.length - 1];
                // Overwrites the folder-only value set just above, so the path returned always
                // includes the file name.
                this.downloadPath = pathName;

                File file = new File(pathName);
                out = new FileOutputStream(file);
                out.write(boutput.toByteArray());
                out.close();
                urlConn.disconnect();
                return downloadPath;
            }
        } catch (Exception ex) {
            // Exceptions are only printed, and control falls through to return null, which
            // DownloadTask reports as a failure.
            System.out.println(ex.getMessage());
        } finally {
            // Runs on every path and closes the input, the output and the connection, ignoring
            // errors from each close.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // Mode 1 ignores back entirely.
        if (signState == 0 || signState == 2 || signState == 3) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_webview;
    }
}
