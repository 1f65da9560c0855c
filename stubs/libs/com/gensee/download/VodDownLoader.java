// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it joins and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Downloads replays into a directory. No replay can be fetched here: a download is accepted
 * (0) and then reported, on the main thread, as onDLError(vodId, ERR_SITE_UNAVAILABLE).
 */
public class VodDownLoader {

    public static final int ERR_SITE_UNAVAILABLE = -103;

    /**
     * Progress of replay downloads, by vod id.
     */
    public interface OnDownloadListener {
        void onDLPrepare(String vodId);

        void onDLStart(String vodId);

        void onDLPosition(String vodId, int percent);

        void onDLStop(String vodId);

        void onDLFinish(String vodId, String path);

        void onDLError(String vodId, int errCode);

        void onRecordInfo(String vodId, long startTime, long endTime, long recordSize);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDownloadListener listener;
    private final String directory;

    private VodDownLoader(OnDownloadListener listener, String directory) {
        this.listener = listener;
        this.directory = directory;
    }

    public static VodDownLoader instance(Context context, String userId, OnDownloadListener listener, String directory) {
        return new VodDownLoader(listener, directory);
    }

    public int download(final String vodId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDLError(vodId, ERR_SITE_UNAVAILABLE);
                }
            }
        });
        return 0;
    }

    public void stop(final String vodId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDLStop(vodId);
                }
            }
        });
    }

    /**
     * Deletes a downloaded replay file or folder.
     */
    public void delete(String path) {
        java.io.File file = new java.io.File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
