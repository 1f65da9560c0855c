package com.bl.blwx.utils;

import me.jessyan.progressmanager.body.ProgressInfo;

/**
 * The settings screen's name for the update-package download: ApkDownloader does the work, with
 * success reported as onSuccess.
 */
public class DownloadManager {

    private static DownloadManager instance;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Saves url to dir + fileName (dir ends with "/"); callbacks come on the main thread.
     */
    public void download(String url, String dir, String fileName, final DownloadCallback callback) {
        ApkDownloader.getInstance().download(url, dir, fileName, new ApkDownloader.DownloadCallback() {
            @Override
            public void onComplete() {
                callback.onSuccess();
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                callback.onProgress(progressInfo);
            }
        });
    }

    public interface DownloadCallback {
        void onSuccess();

        void onFailure();

        void onProgress(ProgressInfo info);
    }
}
