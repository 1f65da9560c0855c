/*
 * A settings screen that shows cache size, app version and a background-notification switch, and
 * routes each row tap to another screen, a dialog or an action. In debuggable builds it also
 * offers a switch that writes one of two base-URL pairs into the static ApiConfig fields and
 * persists the choice in SessionPrefs. The version row drives an upgrade chain: UpgradePresenter
 * sends the local version, onSuccess compares it with the server's through compareVersions,
 * showUpdateDialog checks storage permission, downloadApk fetches the file, and installApk
 * verifies its signature before handing it to ApkInstaller. initView binds a download service
 * whose binder is used at logout, and onDestroy unbinds it.
 */
package com.bl.blwx.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.customview.ResolveDialog;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.customview.VersionUpdateDialog;
import com.bl.blwx.download.DownloadService;
import com.bl.blwx.httpbean.BLOffsBean;
import com.bl.blwx.httpbean.BLUpgradeBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.OffsPresenter;
import com.bl.blwx.presenter.UpgradePresenter;
import com.bl.blwx.utils.ApkInstaller;
import com.bl.blwx.utils.CacheUtils;
import com.bl.blwx.utils.DownloadManager;
import com.bl.blwx.utils.PathUtils;

import java.util.Arrays;
import java.util.List;

import me.jessyan.progressmanager.body.ProgressInfo;

import pub.devrel.easypermissions.EasyPermissions;

public class BLSettingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tile_image)
    ImageView tileImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.tile_baocun)
    TextView tileBaocun;
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.title_relativelayout)
    RelativeLayout titleRelativelayout;
    @BindView(R.id.my_banben_RelativeLayout)
    RelativeLayout myBanbenRelativeLayout;
    @BindView(R.id.my_huancun_image)
    ImageView myHuancunImage;
    @BindView(R.id.my_huancun_text)
    TextView myHuancunText;
    @BindView(R.id.my_qingchu_RelativeLayout)
    RelativeLayout myQingchuRelativeLayout;
    @BindView(R.id.my_contact_image)
    ImageView myContactImage;
    @BindView(R.id.my_contact_text)
    TextView myContactText;
    @BindView(R.id.my_contact_RelativeLayout)
    RelativeLayout myContactRelativeLayout;
    @BindView(R.id.my_backstage_notification)
    Switch myBackstageNotification;
    @BindView(R.id.my_haoping_RelativeLayout)
    RelativeLayout myHaopingRelativeLayout;
    @BindView(R.id.my_fankui_RelativeLayout)
    RelativeLayout myFankuiRelativeLayout;
    @BindView(R.id.my_tuichu_btn)
    TextView myTuichuBtn;
    @BindView(R.id.my_banben_text)
    TextView myBanbenText;
    @BindView(R.id.my_zlb_bc)
    ImageView myZlbBc;
    /**
     * Created in showUpdateDialog. The download callbacks in downloadApk call into it without a
     * null check, so that dialog must exist before downloadApk runs.
     */
    private VersionUpdateDialog downloadDialog;

    /**
     * Set by serviceConnection once the bind completes. It is null before that, after a disconnect
     * and after onDestroy, so callers check it for null first.
     */
    private DownloadService.DownloadBinder downloadBinder;
    @BindView(R.id.my_cache_clarity_text)
    TextView myCacheClarityText;
    @BindView(R.id.setting_line_test)
    TextView settingLineTest;
    @BindView(R.id.my_switch_switch)
    Switch mySwitchSwitch;
    @BindView(R.id.my_switch_line)
    TextView mySwitchLine;
    @BindView(R.id.my_switch_station)
    TextView mySwitchStation;
    @BindView(R.id.my_switch_station_relayoutlayout)
    RelativeLayout mySwitchStationRelayoutlayout;
    /**
     * Built lazily on the first tap of the version row and reused for later taps.
     */
    private UpgradePresenter updateChecker;
    /**
     * Passed to EasyPermissions with the storage request; the answer comes back through
     * onRequestPermissionsResult.
     */
    static final int permissionRequestCode = 8;//版本更新
    /**
     * Holds bindService's return value so that onDestroy unbinds only a binding that actually
     * succeeded.
     */
    private boolean serviceBound;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadService.DownloadBinder) service;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadBinder = null;
        }
    };

    /**
     * Binds through the application context, and onDestroy unbinds through that same context.
     * BIND_AUTO_CREATE starts the service if it is not already running.
     */
    private void bindDownloadService() {
        Intent stopIntent = new Intent(BLSettingActivity.this, DownloadService.class);
        serviceBound = activity.getApplicationContext().bindService(stopIntent, serviceConnection, Context.BIND_AUTO_CREATE);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Each switch gets its initial checked state from SessionPrefs before its listener is
     * attached. As a result, opening the screen does not fire onCheckedChanged or write the prefs
     * back.
     */
    @Override
    public void initView() {
        //客服电话
        myContactText.setText("4000000000");
        boolean backstage = SessionPrefs.isBackstage();
        tileText.setText(R.string.my_sz);//设置
        if (SessionPrefs.isLoggedIn()) {
            myTuichuBtn.setText(R.string.my_tuichu);  //退出
        } else {
            myTuichuBtn.setText(R.string.login);
        }

        //获取缓存大小
        try {
            // getTotalCacheSize may throw. In that case the label keeps the text it had in the
            // layout.
            myHuancunText.setText(CacheUtils.getTotalCacheSize(activity));

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (backstage) {
            myBackstageNotification.setChecked(true);
            myBackstageNotification.setSwitchTextAppearance(this, R.style.s_true);
        } else {
            myBackstageNotification.setChecked(false);
            myBackstageNotification.setSwitchTextAppearance(this, R.style.s_false);
        }
        //只在测试阶段可用
        if (isAppDebuggable(activity)) {
            mySwitchStationRelayoutlayout.setVisibility(View.VISIBLE);

            if (SessionPrefs.isStation()) {
                // These are static fields, so the choice applies to whatever reads ApiConfig
                // afterwards in this process, not only to this screen.
                ApiConfig.API_BASE_URL = "http://test-api.example";
                ApiConfig.API_WEB_URL = "http://test-api.example/test/app/";
                ToastUtil.show(ApiConfig.API_BASE_URL);
                mySwitchSwitch.setChecked(true);
                mySwitchSwitch.setSwitchTextAppearance(this, R.style.s_true);
                mySwitchStation.setText("当前为测试站");
            } else {
                ApiConfig.API_BASE_URL = "https://api.example";
                ApiConfig.API_WEB_URL = "https://api.example/web2/";
                ToastUtil.show(ApiConfig.API_BASE_URL);
                mySwitchSwitch.setChecked(false);
                mySwitchSwitch.setSwitchTextAppearance(this, R.style.s_false);

                mySwitchStation.setText("当前为正式站");
            }
        } else {
            mySwitchStationRelayoutlayout.setVisibility(View.GONE);

        }
        // Persists the choice and rewrites both ApiConfig URLs at once, so later requests use the
        // new host without a restart.
        mySwitchSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SessionPrefs.setStation(true);
                    mySwitchSwitch.setSwitchTextAppearance(BLSettingActivity.this, R.style.s_true);
                    mySwitchStation.setText("当前为测试站");

                    ApiConfig.API_BASE_URL = "http://test-api.example";
                    ApiConfig.API_WEB_URL = "http://test-api.example/test/app/";


                } else {
                    SessionPrefs.setStation(false);
                    mySwitchSwitch.setSwitchTextAppearance(BLSettingActivity.this, R.style.s_false);
                    mySwitchStation.setText("当前为正式站");
                    ApiConfig.API_BASE_URL = "https://api.example";
                    ApiConfig.API_WEB_URL = "https://api.example/web2/";
                }
            }

        });
        // Only stores the flag and restyles the switch text; nothing else on this screen reads it.
        myBackstageNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SessionPrefs.setBackstage(true);
                    myBackstageNotification.setSwitchTextAppearance(BLSettingActivity.this, R.style.s_true);

                } else {
                    SessionPrefs.setBackstage(false);
                    myBackstageNotification.setSwitchTextAppearance(BLSettingActivity.this, R.style.s_false);
                }
            }

        });
        // getVersionName falls back to an empty string when the package lookup fails.
        myBanbenText.setText(getVersionName(activity));

        //初始化下载管理器
        bindDownloadService();
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit in the application flags. Any exception yields false, which
     * hides the test controls.
     */
    private boolean isAppDebuggable(Context context) {
        boolean result = false;
        try {
            result = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * ButterKnife routes taps on every listed id to this method. Several ids here have no bound
     * field and are matched by id only.
     */
    @OnClick({ R.id.title_backImage, R.id.my_offs_RelativeLayout, R.id.my_banben_RelativeLayout, R.id.my_qingchu_RelativeLayout, R.id.my_contact_RelativeLayout, R.id.my_haoping_RelativeLayout, R.id.my_fankui_RelativeLayout, R.id.my_tuichu_btn, R.id.my_cache_clarity_RelativeLayout, R.id.setting_look_privacy_agreement, R.id.setting_look_user_agreement , R.id.my_help_RelativeLayout  ,R.id.my_network_RelativeLayout})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {

            case R.id.title_backImage:
                finish();
                break;
            case R.id.my_offs_RelativeLayout:         //注销


                showLogoutDialog();

                break;
            case R.id.my_banben_RelativeLayout:       //版本更新
                // The request carries the current version name. The BLUpgradeBean branch of
                // onSuccess handles the reply.
                if (updateChecker == null) {
                    updateChecker = new UpgradePresenter(this);
                }
                updateChecker.getScore(getVersionNameOrNull(activity));
                break;
            case R.id.my_cache_clarity_RelativeLayout:       //缓存清晰度
                intent = new Intent(activity, BLCacheClarityActivity.class);
                startActivity(intent);


                break;
            case R.id.my_qingchu_RelativeLayout:      //   清除缓存

                try {
                    // The size is read before clearing so the toast reports what was removed, then
                    // read again so the label shows what remains. If any step throws, the later
                    // steps are skipped and the label is not refreshed.
                    Toast.makeText(activity, "已清除" + CacheUtils.getTotalCacheSize(activity) + "缓存", Toast.LENGTH_SHORT).show();
                    CacheUtils.clearAllCache(activity);
                    myHuancunText.setText(CacheUtils.getTotalCacheSize(activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.my_contact_RelativeLayout:        //联系客服

                showCallDialog();


                break;
            case R.id.my_haoping_RelativeLayout:        //好评


                openAppMarket(activity.getPackageName());


                break;
            case R.id.my_help_RelativeLayout:            //使用帮助
                // The "type" extra picks the page BLAgreementActivity shows: 0 for the user
                // agreement, 1 for privacy, 2 for help. Help and feedback require a login;
                // otherwise the login screen opens without extras.
                if (SessionPrefs.isLoggedIn()) {

                    intent = new Intent(activity, BLAgreementActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else {
                    intent = new Intent(activity, BLLoginActivity.class);
                    startActivity(intent);
                }


                break;
            case R.id.my_network_RelativeLayout:    //网络环境
                startActivity(new Intent(activity, BLNetWorkActivity.class));


                break;
            case R.id.my_fankui_RelativeLayout:         //意见反馈
                if (SessionPrefs.isLoggedIn()) {

                    intent = new Intent(activity, BLFeedBackActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(activity, BLLoginActivity.class);
                    startActivity(intent);
                }


                break;
            case R.id.my_tuichu_btn: //退出登陆

                // The button text was set in initView, so the same button logs out when a session
                // exists and opens login when none does.
                if (SessionPrefs.isLoggedIn()) {
                    showExitLoginDialog();
                } else {
                    intent = new Intent(activity, BLLoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.setting_look_privacy_agreement:          //隐私协议
                intent = new Intent(activity, BLAgreementActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.setting_look_user_agreement:  //用户注册协议
                intent = new Intent(activity, BLAgreementActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
        }

    }

    /**
     * 注销
     */
    private void showLogoutDialog() {
        // The confirm button starts OffsPresenter.loadOffs without dismissing the dialog. The
        // BLOffsBean branch of onSuccess handles the result.
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitleText("提示").setMessageText("注销账号后,账号将无法登录！").setRightButton("注销", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new OffsPresenter(BLSettingActivity.this).loadOffs();
            }
        }).setLeftButtonTextColor(ContextCompat.getColor(activity, R.color.color_login_text))
                .setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                }).show();
    }

    /**
     * 联系客服
     */
    private void showCallDialog() {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitleText("提示").setMessageText("4000000000").setRightButtonTextColor(ContextCompat.getColor(activity, R.color.color_login_text))
                .setRightButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:4000000000"));
                        startActivity(intent);

                    }
                }).setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        }).show();
    }

    /**
     * 退出登陆
     */
    private void showExitLoginDialog() {
        // In this dialog the left button confirms and the right button cancels, the reverse of the
        // other two dialogs.
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitleText("提示");
        dialog.setMessageText("确定要退出登录？").setLeftButton("退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads are paused and the binder released before clearSession runs. After
                // that the login screen is started and only this activity is finished.
                if (downloadBinder != null) {
                    downloadBinder.pauseAllOfType(5);
                    downloadBinder.release();

                }

                SessionPrefs.clearSession();
                Intent intent = new Intent(BLSettingActivity.this.activity,
                        BLLoginActivity.class);
                startActivity(intent);
                BLSettingActivity.this.activity.finish();
            }
        }).setRightButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        }).setRightButtonTextColor(ContextCompat.getColor(activity, R.color.color_login_text)).show();


    }


    //app跳转到应用市场App详情页
    public void openAppMarket(String packageName) {
        // The market: scheme resolves to whichever store app is installed. The resolveActivity
        // checks ensure that startActivity is called only when some activity can handle the
        // intent.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        if (intent.resolveActivity(activity.getPackageManager()) != null) { // 有其他应用商店
            startActivity(intent);
        } else {                            // 若无系统应用市场（一般不会），则跳转到浏览器确保正常使用
            // The fallback web page uses the app's own package name. That matches the only call,
            // which passes activity.getPackageName().
            intent.setData(Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=" + activity.getPackageName()));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                startActivity(intent);
            } else {
                ToastUtil.show("天啊，您没安装应用市场，连浏览器也没有，您买个手机干啥？");
            }
        }
    }

    /**
     * Starts from an empty string, so a failed lookup returns "" rather than throwing.
     */
    public String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName="";
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }   //获取当前的版本名称

    @Override
    public void onSuccess(BaseHttpBean o) {
        // All presenter replies arrive here and are dispatched on their concrete type. Replies of
        // any other type are ignored.
        if (o instanceof BLUpgradeBean) {

            BLUpgradeBean.DataBean data = ((BLUpgradeBean) o).getData();
            if (data != null) {
                // The server version is the first argument, so a result of 1 means the server is
                // newer. For example, server "1.3.0" against local "1.2.9" gives 1 and shows the
                // dialog. A state of "1" maps to forceUpdate 1 and any other state to 0.
                int i = compareVersions(data.getVersion_name(), getVersionNameOrNull(activity));  //version1          与version2比较
                if (i == 1) {
                    showUpdateDialog(data.getDownload_url(), data.getUpdate_content(), data.getState().equals("1") ? 1 : 0, data.getVersion_name());
                } else {
                    Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                }

            }
        } else if (o instanceof BLOffsBean) {
            BLOffsBean blOffsBean = (BLOffsBean) o;

            String msg = blOffsBean.getMsg();
            int code = blOffsBean.getCode();
            ToastUtil.show(msg);

            // The message is toasted whatever the code. Only code 200 sends the user to login and
            // closes this screen.
            if (code == 200) {

                Intent intent = new Intent(activity,
                        BLLoginActivity.class);
                startActivity(intent);
                finish();

            }
        }
    }

    /**
     * Returns the installed versionName with no fallback, so the result is null when the manifest
     * declares none.
     */
    public String getVersionNameOrNull(Context context) {

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packageInfo.versionName;
        return version;
    }   //获取当前的版本名称

    /**
     * Returns 1 if version1 is newer, -1 if it is older and 0 if they are equal. Both strings are
     * split on dots and compared part by part as integers. A part that does not parse as an int
     * throws NumberFormatException out of this method.
     */
    public int compareVersions(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        //分别转换为字符串数组，可以从数组下标[0]开始访问字符串
        String[] version2Array = version2.split("\\.");
        Log.d("HomePageActivity", "version1Array==" + version1Array.length);
        Log.d("HomePageActivity", "version2Array==" + version2Array.length);
        int index = 0;
        int diff = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        Log.d("HomePageActivity", "verTag2=2222=" + version1Array[0]);

        // diff is assigned inside the condition, so when the loop ends early it holds the first
        // nonzero difference. For "1.10" against "1.9", the first parts give 0, then 10 - 9 gives
        // 1. A plain string comparison would rank these the other way.
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;

        }

        // The shared prefix is equal, so the longer version is newer only if one of its extra
        // parts is above zero. "2.0.1" against "2.0" gives 1, while "1.2.0" against "1.2" falls
        // through to 0.
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }

            return 0;

        } else {
            // The sign of the first differing part decides the result, whatever follows it.
            return diff > 0 ? 1 : -1;
        }

    }  //version1          与version2比较

    /**
     * The dialog is shown only when both storage permissions are already held. Otherwise the
     * request is made and the method returns without a dialog, so a later tap on the version row
     * repeats the whole check.
     */
    private void showUpdateDialog(final String url, String updateContent, int forceUpdate, String versionName) {
        //Android6.0需要动态获取权限
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, getString(R.string.need_permiss), permissionRequestCode, permissions);
            return;

        }

        downloadDialog = new VersionUpdateDialog(activity, updateContent, forceUpdate, versionName);
        downloadDialog.setUpdateListener(new VersionUpdateDialog.UpdateListener() {
            @Override
            public void onUpdate() {
                // The dialog stays open during the download, because the callbacks feed it
                // progress and dismiss it on success.
                downloadApk(activity, url);

            }


            @Override
            public void onCancel() {
                downloadDialog.dismissDialog();

            }

        });
        downloadDialog.showDialog();

    }

    //下载apk文件，并启动安装页面
    public void downloadApk(final Activity activity, String url) {


        // The file name "BLWX.apk" is repeated in onSuccess and in onActivityResult, so all three
        // places must keep the same name.
        DownloadManager.getInstance().download(url, PathUtils.getDownloadPath(), "BLWX.apk", new DownloadManager.DownloadCallback() {

            @Override
            public void onFailure() {
                downloadDialog.dismiss();
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
            }




            @Override
            public void onSuccess() {
                downloadDialog.dismissDialog();
                Toast.makeText(activity, "下载成功，开始安装！", Toast.LENGTH_SHORT).show();
                final String apkPath = PathUtils.getDownloadPath() + "BLWX.apk";
                installApk(BLSettingActivity.this.activity, apkPath);

            }

            @Override
            public void onProgress(ProgressInfo info) {
                // While the transfer runs, only the percentage goes to the dialog. Installation
                // starts from onSuccess, not from the finished branch here.
                if (!info.isFinish()) {
                    int size = info.getPercent();
                    downloadDialog.setProgress(size );
                    Log.e("size", "" + size );
                } else {
                    Toast.makeText(BLSettingActivity.this.activity, "下载完成", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The signature check runs first, so an unverified file never reaches ApkInstaller.
     */
    private void installApk(Context context, String apkPath) {
        if (!isSignedLikeThisApp(context, apkPath)) {
            Toast.makeText(context, "安装包校验失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // canRequestPackageInstalls and ACTION_MANAGE_UNKNOWN_APP_SOURCES exist from API 26. Below
        // that level the install goes straight through.
        if (Build.VERSION.SDK_INT >= 26) {
            if (getPackageManager().canRequestPackageInstalls()) {
                ApkInstaller.install(context, apkPath);
            } else {
                ResolveDialog dialog = new ResolveDialog(context, "安装应用需要打开安装未知来源应用权限，请去设置中开启权限", new ResolveDialog.OkListener() {

                    @Override
                    public void onOk() {
                        // Opens this app's unknown-sources page with request code 10086.
                        // onActivityResult retries the install when the user returns.
                        Uri packageURI = Uri.parse("package:" + ApkInstaller.getAppPackageName());
                        Intent intents = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        // 注意这个是8.0新API
                        startActivityForResult(intents, 10086);
                    }
                });
                dialog.show();
            }
        } else {
            ApkInstaller.install(context, apkPath);
        }
    }

    /**
     * Accepts the file only if it parses as a package with this app's package name and its
     * signature array equals the installed one, in order and content. An archive that is missing,
     * unreadable or signed with another key returns false.
     */
    private boolean isSignedLikeThisApp(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * EasyPermissions turns the raw result into a call to onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shown for any denied request, since permissionRequestCode is the only code this class
        // passes to EasyPermissions.
        Toast.makeText(activity, "你的安装权限被拒绝了！", Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
                                                  //设置权限返回的回调
        Log.i("ss", "回调。。。requestCode==" + requestCode + "  resultCode==" + resultCode);
        if (requestCode == 16061) {
            Toast.makeText(BLSettingActivity.this, "回调", Toast.LENGTH_SHORT).show();
        }
        // resultCode is not checked. installApk reads canRequestPackageInstalls again, so if the
        // permission is still off, the prompt appears once more.
        if (requestCode == 10086) {
            Log.i("ss", "设置了安装未知应用后的回调。。。");
            final String apkPath = PathUtils.getDownloadPath() + "BLWX.apk";
            installApk(BLSettingActivity.this.activity, apkPath);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from BLCacheClarityActivity shows the new choice. A
        // value of 1 shows 标清 and any other value shows 高清.
        if (SessionPrefs.getCacheClarity() == 1) {
            myCacheClarityText.setText("标清");

        } else {
            myCacheClarityText.setText("高清");

        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding does not trigger onServiceDisconnected, so the binder is cleared here by hand.
        // The flag is reset first so a repeated call does not unbind twice.
        if (serviceBound) {
            serviceBound = false;
            activity.getApplicationContext().unbindService(serviceConnection);
            downloadBinder = null;
        }
        super.onDestroy();
    }
}
