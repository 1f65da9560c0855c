// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it decodes and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.common.GenseeSite;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads replays into directory/userId/vodId. A replay VodSite has not looked up is refused
 * (-201); otherwise the download is accepted (0) and its replay file fetched from its site:
 * onDLPrepare, onDLStart, onDLPosition(100), onDLFinish(vodId, path), or onDLError(vodId,
 * ERR_SITE_UNAVAILABLE) when the file can't be had.
 */
public class VodDownLoader {

    public static final int ERR_SITE_UNAVAILABLE = -103;
    public static final int ERR_NEED_VOD_OBJECT = -201;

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
    private final String userId;

    private VodDownLoader(OnDownloadListener listener, String directory, String userId) {
        this.listener = listener;
        this.directory = directory;
        this.userId = userId;
    }

    public static VodDownLoader instance(Context context, String userId, OnDownloadListener listener, String directory) {
        return new VodDownLoader(listener, directory, userId);
    }

    public int download(final String vodId) {
        final JSONObject vod = GenseeSite.REPLAYS.get(vodId);
        if (vod == null) {
            return ERR_NEED_VOD_OBJECT;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                OnDownloadListener l = listener;
                if (l == null) {
                    return;
                }
                l.onDLPrepare(vodId);
                l.onDLStart(vodId);
                File file = new File(directory + userId + "/" + vodId);
                try {
                    byte[] bytes = GenseeSite.fetch(vod.optString("url"));
                    file.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(bytes);
                    }
                    l.onDLPosition(vodId, 100);
                    l.onDLFinish(vodId, file.getPath());
                } catch (IOException e) {
                    l.onDLError(vodId, ERR_SITE_UNAVAILABLE);
                }
            }
        }).start();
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
