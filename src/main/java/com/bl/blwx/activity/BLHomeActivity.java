/*
 * Hosts four main tabs in a non-swiping ViewPager, switched by a bottom RadioGroup, and handles
 * app upgrades. onSuccess compares the server's version name with the installed one. A newer
 * version leads through a storage-permission check, an update dialog, an APK download and an
 * install that may first need the unknown-sources setting. onActivityResult resumes that install
 * after the settings screen and spreads a class selection returned with result code 1006 to all
 * four fragments. Closing every stacked activity takes a second back press within two seconds.
 */
package com.bl.blwx.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.adapter.FragmentListPagerAdapter;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.customview.ResolveDialog;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.customview.VersionUpdateDialog;
import com.bl.blwx.fragment.BLKeChengFragment;
import com.bl.blwx.fragment.BLMyFragment;
import com.bl.blwx.fragment.BLStudyChapterFragment;
import com.bl.blwx.fragment.BLStudyFragment;
import com.bl.blwx.httpbean.BLUpgradeBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.ScorePresenter;
import com.bl.blwx.utils.ActivityStack;
import com.bl.blwx.utils.ApkDownloader;
import com.bl.blwx.utils.ApkInstaller;
import com.bl.blwx.utils.PathUtils;
import com.bl.blwx.utils.ViewPagerUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.progressmanager.body.ProgressInfo;

import pub.devrel.easypermissions.EasyPermissions;

public class BLHomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, EasyPermissions.PermissionCallbacks {


    @BindView(R.id.home_viewpager)
    ViewPagerUtils homeViewpager;
    @BindView(R.id.home_study)
    RadioButton homeStudy;
    @BindView(R.id.home_kcheng)
    RadioButton homeKcheng;
    @BindView(R.id.home_live)
    RadioButton homeLive;
    @BindView(R.id.home_my)
    RadioButton homeMy;
    @BindView(R.id.home_bottom_layout)
    RadioGroup homeBottomLayout;
    public View homeView;


    private BLStudyChapterFragment studyChapterFragment;
    private BLStudyFragment studyFragment;//学习
    private BLKeChengFragment keChengFragment;//课程
    private BLMyFragment myFragment;//我的
    // 再按一次退出程序
    private boolean isExit = false;
    /**
     * Clears isExit when the delayed message posted by onKeyUp arrives, which ends the two-second
     * window for a second back press.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        homeView = findViewById(R.id.home_view);

        ScorePresenter scorePresenter = new ScorePresenter(this);
        scorePresenter.getScore(getVersionName(activity));


        // List order fixes the page indices used in onCheckedChanged: 0 studyFragment, 1
        // studyChapterFragment, 2 keChengFragment, 3 myFragment.
        List<Fragment> viewPagerList = new ArrayList<>();
        studyFragment = new BLStudyFragment();
        studyChapterFragment = new BLStudyChapterFragment();
        keChengFragment = new BLKeChengFragment();
        myFragment = new BLMyFragment();
        viewPagerList.add(studyFragment);
        viewPagerList.add(studyChapterFragment);
        viewPagerList.add(keChengFragment);
        viewPagerList.add(myFragment);
        FragmentListPagerAdapter listPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), viewPagerList);
        homeViewpager.setAdapter(listPagerAdapter);
        homeViewpager.setCurrentItem(0);
        // A limit of 3 with four pages keeps every fragment alive whichever page is current, so
        // switching tabs does not destroy their views.
        homeViewpager.setOffscreenPageLimit(3);
        homeViewpager.setScanScroll(false);//禁止滑动

        homeBottomLayout.setOnCheckedChangeListener(this);

    }


    /**
     * Returns false both when notifications are off and when the lookup throws.
     */
    private boolean isNotificationEnabled(Context context) {
        boolean isOpened = false;
        try {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }


    private void openNotificationSettings() {
        Intent intent = new Intent();
        // Picks the most specific settings screen the running API supports; each branch adds the
        // package extras that screen reads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            //其他低版本或者异常情况，走该节点。进入APP设置界面
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    private void showNotificationDialog() {
        final MessageDialog messageDialog = new MessageDialog(activity);
        // The right button opens settings through openNotificationSettings; the left one only
        // dismisses.
        messageDialog.setTitleText("提示").setMessageText("检测到您没有打开通知权限，是否去打开").setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
            }
        }).setRightButton("去设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNotificationSettings();
            }
        }).setRightButtonTextColor(ContextCompat.getColor(activity, R.color.colorTheme));

        messageDialog.show();
    }


    /**
     * Request code for the storage request made through EasyPermissions in showDownloadDialog;
     * results return through onRequestPermissionsResult.
     */
    static final int permissionRequestCode = 8;
    /**
     * Assigned in showDownloadDialog and used by the download callbacks to show progress and close
     * it, so downloadApk must only run after the dialog exists.
     */
    private VersionUpdateDialog downloadDialog;


    /**
     * Checking a button fires onCheckedChanged, so 1 shows page 1 and 2 shows page 2; any other
     * value changes nothing.
     */
    public void selectTab(int i) {
        if (1 == i) {
            homeKcheng.setChecked(true);
        } else if (2 == i) {
            homeLive.setChecked(true);
        }
    }


    @Override
    public void onSuccess(BaseHttpBean httpBean) {
        if (httpBean instanceof BLUpgradeBean) {
            BLUpgradeBean.DataBean dataBean = ((BLUpgradeBean) httpBean).getData();
            if (null != dataBean) {
                int result = compareVersions(dataBean.getVersion_name(), getVersionName(activity));
                // Only a strictly newer server version goes on; equal or older gives 0 or -1.
                // State "1" becomes tag 1 and any other state 0. The download URL and update text
                // are passed as verTag2 and title.
                if (result == 1) {
                    //进行更新升级操作
                    showDownloadDialog(dataBean.getDownload_url(), dataBean.getUpdate_content(),
                            dataBean.getState().equals("1") ? 1 : 0, dataBean.getVersion_name());
                }
            }

        }
    }


    /**
     * 得到版本号
     */
    public String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packInfo.versionName;
        return version;
    }

    /**
     * 比较版本
     *
     * @param version1 服务器
     * @param version2 本地
     * @return 1大于  0等于  -1小于
     */
    public int compareVersions(String version1, String version2) {
        // Identical strings return 0 at once, without any parsing.
        if (version1.equals(version2)) {
            return 0;
        }
        // split takes a regex, so the dot is escaped; "1.2.10" gives three segments.
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        Log.d("HomePageActivity", "version1Array==" + version1Array.length);
        Log.d("HomePageActivity", "version2Array==" + version2Array.length);
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        Log.d("HomePageActivity", "verTag2=2222=" +  version1Array[0]);
        int diff = 0;

        // Walks the shared segments as numbers until one differs; Integer.parseInt throws
        // NumberFormatException on a non-numeric segment. Example: "1.2.10" against "1.2.9" stops
        // at index 2 with diff 1, giving 1, where a text comparison would rank "9" higher.
        while (index < minLen && (diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        // All shared segments are equal here and index equals the shorter length, so only one loop
        // can run. The longer version wins only if an extra segment is above zero: "1.2.0" against
        // "1.2" gives 0, and "1.2" against "1.2.1" gives -1.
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
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * 显示对话框
     */
    private void showDownloadDialog(final String verTag2, String title, int tag, String versionCode) {

        // When a permission is missing, the request is made and the method returns, so no dialog
        // appears in this call.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, getString(R.string.need_permiss), permissionRequestCode, permissions);
            return;
        }

        downloadDialog = new VersionUpdateDialog(activity, title, tag, versionCode);
        // Update starts the download with the URL from onSuccess; cancel only closes the dialog.
        downloadDialog.setUpdateListener(new VersionUpdateDialog.UpdateListener() {
            @Override
            public void onUpdate() {
                downloadApk(activity, verTag2);
            }

            @Override
            public void onCancel() {
                //取消升级
                downloadDialog.dismissDialog();
            }
        });
        downloadDialog.showDialog();
    }


    /**
     * 文件下载
     *
     * @param downloadUrl 文件所在的网址
     */
    public void downloadApk(Activity mcontext, final String downloadUrl) {
        ApkDownloader downloadManager = ApkDownloader.getInstance();
        // The file is written to the download directory under the fixed name BLWX.apk, the same
        // name the install path uses.
        downloadManager.download(downloadUrl, PathUtils.getDownloadDirectory(), "BLWX.apk", new ApkDownloader.DownloadCallback() {

            @Override
            public void onComplete() {
                downloadDialog.dismissDialog();
                ToastUtil.show("下载成功，开始安装！");
                //下载成功的安装操作

                String installPath = PathUtils.getDownloadDirectory() + "BLWX.apk";

                // installPath is built by plain concatenation, so it assumes the directory string
                // ends with a separator; onActivityResult rebuilds the same path for a retry.
                BLHomeActivity.this.installApk(activity, installPath);
            }

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                // Percent updates go to the dialog until the download reports finished; the
                // finished tick only shows a toast, and installing is left to onComplete.
                if (!progressInfo.isFinish()) {
                    int progress = progressInfo.getPercent();
                    downloadDialog.setProgress(progress);
                    Log.e("size", progress + "");
                } else {
                    ToastUtil.show("下载完成");
                }
            }

            @Override
            public void onFailure() {
                downloadDialog.dismiss();
                ToastUtil.show("下载失败");
            }

        });
    }


    /**
     * 安装
     */
    private void installApk(Context context, String installPath) {
        // From API 26, installing another APK needs the unknown-sources permission; below that the
        // installer is called directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                ApkInstaller.install(context, installPath);
            } else {
                ResolveDialog dialog = new ResolveDialog(context, "安装应用需要打开安装未知来源应用权限，请去设置中开启权限",
                        new ResolveDialog.OkListener() {
                            @Override
                            public void onOk() {
                                // Opens that permission's settings page for the package
                                // ApkInstaller names, with request code 10086 so onActivityResult
                                // retries the install on return.
                                Uri packageUri = Uri.parse("package:" + ApkInstaller.getApkPackageName());
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                                startActivityForResult(intent, 10086);
                            }
                        });
                dialog.show();
            }
        } else {
            ApkInstaller.install(context, installPath);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Reached when the storage request from showDownloadDialog is refused.
        ToastUtil.show("你的安装权限被拒绝了！");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("ss", "回调。。。requestCode==" + requestCode + "  resultCode==" + resultCode);
        // The three checks are separate ifs, so more than one can run for one result. 1006 is
        // compared with resultCode rather than requestCode, so any launched activity returning
        // that code triggers it.
        if (requestCode == 16061) {
            ToastUtil.show("回调");
        }

        if (requestCode == 10086) {
            Log.i("ss", "设置了安装未知应用后的回调。。。");
            String installPath = PathUtils.getDownloadDirectory() + "BLWX.apk";
            // installApk checks the permission again, so if it is still off the explanation dialog
            // appears once more.
            installApk(activity, installPath);
        }
        if (resultCode == 1006) {
            if (null != data) {
                String Title = data.getStringExtra("title");
                String id = data.getStringExtra("id");
                String mGroup_id = data.getStringExtra("mGroup_id");
                String buyId = data.getStringExtra("buy_class_id");
                // A missing or empty buy_class_id is stored as "" so an earlier value does not
                // linger.
                if (!TextUtils.isEmpty(buyId)) {
                    SessionPrefs.setBuyClassId(buyId);
                } else {
                    SessionPrefs.setBuyClassId("");
                }
                // After the ids are stored, the chosen group and id are pushed into each of the
                // four fragments held since initView.
                SessionPrefs.setColumnId(id);
                //修改学习Fragment的模块
                studyFragment.changeClassType(Title, mGroup_id, id);
                myFragment.refreshDownloadState();
                studyChapterFragment.updateFilter(mGroup_id, id);
                keChengFragment.setFilter(mGroup_id, id);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int check) {

        // The kcheng button shows page 1 (studyChapterFragment) and the live button page 2
        // (keChengFragment); false switches pages without the scroll animation.
        switch (check) {
            case R.id.home_study:
                homeViewpager.setCurrentItem(0, false);
                break;
            case R.id.home_kcheng:
                homeViewpager.setCurrentItem(1, false);
                break;
            case R.id.home_live:
                homeViewpager.setCurrentItem(2, false);
                break;
            case R.id.home_my:
                homeViewpager.setCurrentItem(3, false);
                break;
        }
    }


    // 双击返回退出键
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The first back press shows a toast, posts a reset after 2000 ms and consumes the event.
        // A second press inside that window finishes all stacked activities and falls through to
        // super. Example: presses at 0 s and 1.5 s exit; at 0 s and 2.5 s the second press only
        // shows the toast again.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                ToastUtil.show("再按一次退出程序");
                mHandler.sendEmptyMessageDelayed(0, 2000);
                isExit = true;
                return true;
            }
            ActivityStack.getInstance().finishAll();
        }
        return super.onKeyUp(keyCode, event);
    }


}
