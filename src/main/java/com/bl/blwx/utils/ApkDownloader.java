package com.bl.blwx.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.FileOutputStream;
import java.util.concurrent.ConcurrentHashMap;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file (the update package) with a plain GET and saves it under a folder and name.
 * Progress, success and failure reach the callback on the main thread.
 */
public class ApkDownloader {

    private static ApkDownloader instance;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ConcurrentHashMap<String, DownloadCallback> progressCallbacks = new ConcurrentHashMap<>();

    private ApkDownloader() {
        client = ProgressManager.getInstance().with(new OkHttpClient.Builder()).build();
    }

    public static synchronized ApkDownloader getInstance() {
        if (instance == null) {
            instance = new ApkDownloader();
        }
        return instance;
    }

    /**
     * Saves url to dir + fileName (dir ends with "/"), replacing a file of that name.
     */
    public void download(String url, String dir, String fileName, final DownloadCallback callback) {
        // Each download adds its own listener; only the latest download of a url passes progress on.
        progressCallbacks.put(url, callback);
        ProgressManager.getInstance().addResponseListener(url, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                if (progressCallbacks.get(url) == callback) {
                    callback.onProgress(progressInfo);
                }
            }

            @Override
            public void onError(long id, Exception e) {
                // The failure reaches the callback once, from the download itself.
            }
        });
        final File target = new File(dir, fileName);
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            progressCallbacks.remove(url, callback);
            mainHandler.post(callback::onFailure);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                progressCallbacks.remove(url, callback);
                mainHandler.post(callback::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    target.getParentFile().mkdirs();
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    mainHandler.post(callback::onComplete);
                } catch (IOException e) {
                    target.delete();
                    mainHandler.post(callback::onFailure);
                } finally {
                    // Removed on the main thread, after the progress already posted there.
                    mainHandler.post(() -> progressCallbacks.remove(url, callback));
                    response.close();
                }
            }
        });
    }

    public interface DownloadCallback {
        /** The whole file is saved. */
        void onComplete();

        void onFailure();

        void onProgress(ProgressInfo progressInfo);
    }
}
