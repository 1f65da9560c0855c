/*
 * Typed getters and setters over PreferenceHelper's single preferences file, plus two values kept
 * only in memory: a launch counter and a main tab index. Flags are stored in two styles. Some are
 * ints written as 1 or 0 and read back with == 1; others are real booleans that read as true when
 * never written. Most string getters turn a missing or empty entry into a fixed default or an
 * empty string, and per-row keys are built by prefixing the row number. Every persisted call goes
 * through PreferenceHelper, so PreferenceHelper.init must run first; otherwise reads return
 * defaults and writes are dropped.
 */
package com.bl.blwx.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bl.blwx.activity.BLLoginActivity;

public class AppSettings {

    /**
     * Static and never written to preferences, so it starts at 0 in each new process.
     */
    public static int launchCount;

    public static int getLaunchCount() {
        return launchCount;
    }

    public static void incrementLaunchCount() {
        launchCount += 1;
    }

    /**
     * In memory only, like launchCount; it reads 0 until setMainTabIndex is called.
     */
    public static int mainTabIndex = 0;

    public static int getMainTabIndex() {
        return mainTabIndex;
    }

    public static void setMainTabIndex(int mainTabIndex) {
        AppSettings.mainTabIndex = mainTabIndex;
    }

    public static boolean isRemindPassword() {
        // A missing key reads as 0 from PreferenceHelper.getInt, so the flag defaults to false.
        return PreferenceHelper.getInt("remind_pw") == 1;
    }

    public static void setRemindPassword(boolean remind) {
        // Writes 1 or 0 so that isRemindPassword can compare against 1.
        PreferenceHelper.putInt("remind_pw", remind ? 1 : 0);
    }

    public static String getUserName() {
        return PreferenceHelper.getString("user_name");
    }

    public static void setUserName(String userName) {
        PreferenceHelper.putString("user_name", userName);
    }

    public static String getUserPasswd() {
        return PreferenceHelper.getString("user_passwd");
    }

    public static void setUserPasswd(String passwd) {
        PreferenceHelper.putString("user_passwd", passwd);
    }

    public static String getUserAuthKey() {
        return PreferenceHelper.getString("user_authkey");
    }

    public static void setUserAuthKey(String authKey) {
        PreferenceHelper.putString("user_authkey", authKey);
    }

    public static String getUserTableId() {
        return PreferenceHelper.getString("user_tableid");
    }

    public static void setUserTableId(String userId) {
        PreferenceHelper.putString("user_tableid", userId);
    }

    public static String getUserGroupId() {
        // The key is spelled user_gourpid; reads and writes must use this exact text, or values
        // saved earlier are no longer found.
        return PreferenceHelper.getString("user_gourpid");
    }

    public static void setUserGroupId(String group) {
        PreferenceHelper.putString("user_gourpid", group);
    }

    public static int getDayNightMode() {
        // Returns 0 when nothing is stored or preferences are not initialised.
        return PreferenceHelper.getInt("day_night_mode");
    }

    public static void setDayNightMode(int mode){
        // Boxes the int because PreferenceHelper.putInt takes an Integer.
        PreferenceHelper.putInt("day_night_mode", Integer.valueOf(mode));
    }

    public static boolean isWifiDown() {
        return PreferenceHelper.getInt("wifi_down") == 1;
    }

    public static void setWifiDown(boolean down) {
        PreferenceHelper.putInt("wifi_down", down? 1 : 0);
    }

    public static boolean isExternalStorage() {
        return PreferenceHelper.getInt("external_storage") == 1;
    }

    public static void setExternalStorage(boolean storage) {
        PreferenceHelper.putInt("external_storage", storage? 1 : 0);
    }

    // 播放站点地址
    public static String getSiteTypeValue() {
        String value =  PreferenceHelper.getString("user_sitetypevalue");
        // A missing value and a stored empty string both fall back to the default domain, so this
        // getter never returns an empty string.
        if(TextUtils.isEmpty(value)) value = "v.video.example";
        return value;
    }

    public static void setSiteTypeValue(String siteDomain) {
        PreferenceHelper.putString("user_sitetypevalue", siteDomain);
    }

    // 站点下载地址
    public static String getSiteDownTypeValue() {
        String value =  PreferenceHelper.getString("user_sitedowntypevalue");
        // Same fallback as the play domain, with the download default.
        if(TextUtils.isEmpty(value)) value = "vd.video.example";
        return value;
    }

    public static void setSiteDownTypeValue(String siteDomain) {
        PreferenceHelper.putString("user_sitedowntypevalue", siteDomain);
    }

    // 播放站点协议
    public static String getSiteBofangProtocol() {
        String value =  PreferenceHelper.getString("user_sitebofangprotocolvalue");
        // The protocol defaults to https when nothing is stored.
        if(TextUtils.isEmpty(value)) value = "https";
        return value;
    }

    public static void setSiteBofangProtocol(String siteDomain) {
        PreferenceHelper.putString("user_sitebofangprotocolvalue", siteDomain);
    }

    // 站点下载协议
    public static String getSiteDownProtocol() {
        String value =  PreferenceHelper.getString("user_sitedownprotocolvalue");
        if(TextUtils.isEmpty(value)) value = "https";
        return value;
    }

    public static void setSiteDownProtocol(String siteDomain) {
        PreferenceHelper.putString("user_sitedownprotocolvalue", siteDomain);
    }

    // 关闭播放下载标记
    public static String getCloseDownValue() {
        String value =  PreferenceHelper.getString("user_CloseDownvalue");
        // A missing flag reads as the string "0".
        if(TextUtils.isEmpty(value)) value = "0";
        return value;
    }

    // 关闭播放下载标记
    public static void setCloseDownValue(String siteDomain) {
        PreferenceHelper.putString("user_CloseDownvalue", siteDomain);
    }


    // 播放PCDN标记
    public static String getSiteBoFangPCDN() {
        String value =  PreferenceHelper.getString("user_SiteBoFangPCDNvalue");
        // PCDN flags are kept as strings, "0" when absent, not as booleans.
        if(TextUtils.isEmpty(value)) value = "0";
        return value;
    }

    public static void setSiteBoFangPCDN(String pcdn) {
        PreferenceHelper.putString("user_SiteBoFangPCDNvalue", pcdn);
    }

    // 下载PCDN标记
    public static String getSiteDownPCDN() {
        String value =  PreferenceHelper.getString("user_SiteDownPCDNvalue");
        if(TextUtils.isEmpty(value)) value = "0";
        return value;
    }

    public static void setSiteDownPCDN(String pcdn) {
        PreferenceHelper.putString("user_SiteDownPCDNvalue", pcdn);
    }

    public static String getHuapinValue() {
        String value = PreferenceHelper.getString("user_huapin_value");
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public static void setHuapinValue(String value) {
        PreferenceHelper.putString("user_huapin_value", value);
    }

    // 需要忽略的版本号
    public static int getAppIgnoreVersion() {

       // Reads 0 when no version has been stored.
       return PreferenceHelper.getInt("appIgnoreversion_value");
    }

    public static void setAppIgnoreVersion(int value) {
        PreferenceHelper.putInt("appIgnoreversion_value", value);
    }

    // 版本Sdk值
    public static int getSdkInt() {
        // Reads the running device's API level directly; nothing is stored.
        return Build.VERSION.SDK_INT;
    }

    // 手机内部存储
    public static void setInnerStorage(String value) {
        PreferenceHelper.putString("innerStorage_value", value);
    }

    public static String getInnerStorage() {
        String value = PreferenceHelper.getString("innerStorage_value");
        return TextUtils.isEmpty(value) ? "" : value;
    }

    // 我的图标
    public static void setMineIcon(String value) {
        PreferenceHelper.putString("mineIcon_value", value);
    }

    public static String getMineIcon() {
        String value = PreferenceHelper.getString("mineIcon_value");
        return TextUtils.isEmpty(value) ? "" : value;
    }

    // 我的名称
    public static void setMineName(String value) {
        PreferenceHelper.putString("mineName_value", value);
    }

    public static String getMineName() {
        String value = PreferenceHelper.getString("mineName_value");
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public static void setZyAppNews(String value) {
        PreferenceHelper.putString("ZY_AppNews_value", value);
    }

    public static String getZyAppNews() {
        String value = PreferenceHelper.getString("ZY_AppNews_value");
        return TextUtils.isEmpty(value) ? "" : value;
    }

    // 下载WiFi
    public static void setDownloadWifi(Boolean value) {
        // A null Boolean fails while unboxing inside PreferenceHelper.putBoolean; the exception is
        // dropped there and the previous value stays.
        PreferenceHelper.putBoolean("dowmloadWifi_value", value);
    }
    public static Boolean isDownloadWifi() {
        // The key is spelled dowmloadWifi_value. A key that was never written reads as true, so
        // this setting stays true until it is explicitly set to false.
        return  PreferenceHelper.getBooleanDefaultTrue("dowmloadWifi_value");
    }

    // 播放WiFi
    public static void setPlayWifi(Boolean value) {
        PreferenceHelper.putBoolean("PlayWifi_value", value);
    }
    public static Boolean isPlayWifi() {
        return  PreferenceHelper.getBooleanDefaultTrue("PlayWifi_value");
    }

    // 播放置顶下载视屏
    public static void setPlayTopDownload(Boolean value) {
        PreferenceHelper.putBoolean("PlayTopDowmload_value", value);
    }
    public static Boolean isPlayTopDownload() {
        return  PreferenceHelper.getBooleanDefaultTrue("PlayTopDowmload_value");
    }

    // 播放时间
    public static void setPlayTime(Boolean value) {
        PreferenceHelper.putBoolean("Playtime_value", value);
    }
    public static Boolean isPlayTime() {
        return  PreferenceHelper.getBooleanDefaultTrue("Playtime_value");
    }

    // app更新
    public static void setUpdateApp(Boolean value) {
        PreferenceHelper.putBoolean("UpdateApp_value", value);
    }
    public static Boolean isUpdateApp() {
        return  PreferenceHelper.getBooleanDefaultTrue("UpdateApp_value");
    }

    // 第一次进入有新版本
    public static void setFirstNewApp(Boolean value) {
        // Like the other flags in this group, this reads true until it is set to false.
        PreferenceHelper.putBoolean("IsFristNewApp_value", value);
    }
    public static Boolean isFirstNewApp() {
        return  PreferenceHelper.getBooleanDefaultTrue("IsFristNewApp_value");
    }

    // 第一次使用题库记录
    public static void setFirstTiKuRecord(Boolean value) {
        PreferenceHelper.putBoolean("IsFristTiKuRecord_value", value);
    }
    public static Boolean isFirstTiKuRecord() {
        return  PreferenceHelper.getBooleanDefaultTrue("IsFristTiKuRecord_value");
    }

    // 第一次使用错题记录
    public static void setFirstErrorRecord(Boolean value) {
        PreferenceHelper.putBoolean("IsFristErrorRecord_value", value);
    }

    public static Boolean isFirstErrorRecord() {
        return  PreferenceHelper.getBooleanDefaultTrue("IsFristErrorRecord_value");
    }

    // 按行记录上报时间
    public static void setReportTime(int row , String value) {
        // Each row gets its own key: row 3 stores under "3_ReportTime_value".
        PreferenceHelper.putString(row +"_ReportTime_value", value);
    }

    public static String getReportTime(int row) {
        String value =  PreferenceHelper.getString(row+"_ReportTime_value");
        return TextUtils.isEmpty(value) ? "" : value;
    }

    // 开始时间
    public static void setStartTime(String value) {
        PreferenceHelper.putString("StartTime_value", value);
    }

    public static String getStartTime() {
        String value = PreferenceHelper.getString("StartTime_value");
        return TextUtils.isEmpty(value) ? "" : value;
    }

    // 手机号
    public static void setMobile(String value) {
        // This is separate from SessionPrefs.setMobile. It writes Mobile_value through
        // PreferenceHelper, so SessionPrefs.clearSession leaves it in place.
        PreferenceHelper.putString("Mobile_value", value);
    }

    public static String getMobile() {
        String value = PreferenceHelper.getString("Mobile_value");
        return TextUtils.isEmpty(value) ? "" : value;
    }

    // 用户账号
    public static void setLoginUserName(String value) {
        PreferenceHelper.putString("UserName_value", value);
    }

    public static String getLoginUserName() {
        String value = PreferenceHelper.getString("UserName_value");
        return TextUtils.isEmpty(value) ? "" : value;
    }

    // 性别
    public static void setSex(String value) {
        // Also separate from SessionPrefs.setSex, under a different key and store.
        PreferenceHelper.putString("Sex_value", value);
    }

    public static String getSex() {
        String value = PreferenceHelper.getString("Sex_value");
        return TextUtils.isEmpty(value) ? "" : value;
    }

    // 按行记录下标，负值按0返回
    public static void setIndex(int row ,int value) {
        // There is no underscore after the row here: row 3 stores under "3Index_value", a
        // different pattern from the report-time keys.
        PreferenceHelper.putInt(row+"Index_value", Integer.valueOf(value));
    }

    public static Integer getIndex(int row) {
        // A missing key reads as 0. A stored -5 is clamped to 0, while a stored 7 is returned as
        // 7.
        int i = PreferenceHelper.getInt(row+"Index_value");
        if(i<0) {
            return 0;
        }
        return i;
    }

    // 按行记录时间，负值按0返回
    public static void setTime(int row, int value) {
        PreferenceHelper.putInt(row+"Time_value", Integer.valueOf(value));
    }

    public static Integer getTime(int row) {
        // Same clamping as getIndex: a stored negative comes back as 0.
        int i = PreferenceHelper.getInt(row+"Time_value");
        if(i<0) {
            return 0;
        }
        return i;
    }

    // 是否在线播放
    public static void setPlayOnline(String value) {
        PreferenceHelper.putString("IsPlayOnline_value", value);
    }

    public static String getPlayOnline() {
        String value = PreferenceHelper.getString("IsPlayOnline_value");
        return TextUtils.isEmpty(value) ? "" : value;
    }


    /************ 保存数据 ***************************/
    // 存储long值
    public static void putLong(String key, long value) {
        // The key is used as given, so it shares one namespace with every other key in the same
        // preferences file.
        PreferenceHelper.putLongValue(key, value);
    }

    public static long getLong(String key) {
        // Returns 0 for a missing key or before init. It returns -1 if the read throws, for
        // example when the key holds a value that is not a long.
        return PreferenceHelper.getLong(key);
    }

    // 删除指定key
    public static void remove(String key) {
        PreferenceHelper.remove(key);
    }


    /**
     * 强制注销
     * @param context
     * @param message
     * @param code
     */
    public static void forceLogout(Context context, String message, int code) {
        // Removes the SessionPrefs keys but not the user_name, user_passwd or user_authkey entries
        // this class stores. The Intent has no new-task flag, so context must be one that can
        // start an activity without it, in practice an Activity.
        SessionPrefs.clearSession();
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
        context.startActivity(new Intent(context, BLLoginActivity.class));
    }

    public static void setReceiveMessage(boolean isReceiveMsg) {
        PreferenceHelper.putBoolean("key_receivemesssage", isReceiveMsg);
    }

    public static boolean isReceiveMessage() {
        // Unlike isPaperFinished, a missing entry here reads as true.
        return PreferenceHelper.getBoolean("key_receivemesssage", true);
    }

    /**
     * 动态权限申请
     */
    private static boolean permissionsRequested = false;

    protected boolean hasPermissions(Activity activity, String... permissions) {
        // Below API 23 (M) there are no runtime permissions, so the check is skipped and the
        // method reports true. Otherwise it returns false at the first permission not granted, and
        // true for an empty list.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for(String per : permissions) {
                if(PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(activity, per)) {
                    return false;
                }
            }
        }
        return true;
    }

    protected void requestPermissions(Activity activity, int requestCode, String... permissions) {
        // Returns immediately; the user's answer arrives later through the activity's own
        // permission-result callback.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    protected void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){}

    public static void setPaperFinished(int paperId, boolean finished) {
        // Writes one entry per paper id, the same key isPaperFinished reads.
        PreferenceHelper.putBoolean("paper_finish_" + paperId, finished);
    }

    public static boolean isPaperFinished(int paperId) {
        // A paper with no stored entry reads as not finished. The key is per id, for example
        // "paper_finish_7".
        return PreferenceHelper.getBoolean("paper_finish_" + paperId, false);
    }

    //-------------------用于资讯----------------
    public static int getZiXunYear() {
        // Returns 0 until a year is stored.
        return PreferenceHelper.getInt("ZiXunYear");
    }

    public static void setZiXunYear(int year) {
        PreferenceHelper.putInt("ZiXunYear",year);
    }

    public static int getZiXunMonth() {
        // Returns 0 until a month is stored.
        return PreferenceHelper.getInt("ZiXunMonth");
    }

    public static void setZiXunMonth(int month) {
        PreferenceHelper.putInt("ZiXunMonth", month);
    }
}
