package com.bl.blwx.utils;

import android.content.Context;
import android.os.Environment;

import com.bl.blwx.golbal.MyApplication;

import java.io.File;

/**
 * Where downloaded update packages are saved: the app's own downloads folder on external storage
 * (the internal files folder when there is none). The FileProvider of the manifest covers both.
 */
public class PathUtils {

    /**
     * The folder path, ending with "/", created if missing.
     */
    public static String getDownloadDirectory() {
        Context context = MyApplication.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /**
     * The same folder, under the name the settings screen uses.
     */
    public static String getDownloadPath() {
        return getDownloadDirectory();
    }
}
