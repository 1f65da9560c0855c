package com.bl.blwx.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.bl.blwx.golbal.MyApplication;

import java.io.File;

/**
 * Hands a downloaded package to the system installer.
 */
public class ApkInstaller {

    /** The FileProvider of the manifest that shares the app's files. */
    private static final String AUTHORITY = "com.bl.blwx.provider.personal";

    /**
     * Opens the installer for the package file at path (from API 24 through a content URI).
     */
    public static void install(Context context, String path) {
        File apk = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, AUTHORITY, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * This app's package name: the installing app, whose "install unknown apps" permission the
     * settings page opened with it grants.
     */
    public static String getApkPackageName() {
        return MyApplication.getInstance().getPackageName();
    }

    /**
     * The same package name, under the settings screen's name.
     */
    public static String getAppPackageName() {
        return getApkPackageName();
    }
}
