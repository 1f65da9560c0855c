/*
 * Streams a file into an OkHttp request body in 2048-byte chunks and reports the upload as a whole
 * percentage to a listener on the main looper. writeTo posts onStart, then one onProgressUpdate
 * per chunk written, then onFinish after the stream closes. If reading or writing fails, it posts
 * onError and rethrows the failure. The listener interface routes onProgressUpdate to onProgress
 * and onFinish to onComplete through default methods, so an implementer can override either name.
 */
package com.bl.blwx.network.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file request body that reports the upload progress (0-100) while OkHttp writes it. The
 * listener is called on the main thread, so it may update views.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int BUFFER_SIZE = 2048;

    private final File file;
    private final String mediaType;
    private final UploadProgressListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(File file, String mediaType, UploadProgressListener listener) {
        this.file = file;
        this.mediaType = mediaType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mediaType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long fileLength = file.length();
        byte[] buffer = new byte[BUFFER_SIZE];
        long uploaded = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // The multiply happens on a long before dividing, so small chunks don't round down
                // to 0. For a 5000-byte file, 2048 bytes give 204800/5000 = 40, then 4096 bytes
                // give 81, then 100 after the last 904 bytes. The 100 branch avoids dividing by
                // zero when the length read was 0.
                final int percent = fileLength > 0 ? (int) (100 * uploaded / fileLength) : 100;
                // percent is a final copy because the runnable runs later on the main thread. The
                // posts are queued in order, so updates reach the listener in increasing order.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgressUpdate(percent);
                    }
                });
            }
        } catch (IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError();
                }
            });
            // Rethrowing lets OkHttp fail the call after onError has been queued, and skips the
            // onFinish post below.
            throw e;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish();
            }
        });
    }

    /**
     * Upload callbacks. The body calls onStart, onProgressUpdate, onFinish and onError; screens
     * that listen under the names onProgress and onComplete get those calls through the defaults.
     */
    public interface UploadProgressListener {
        default void onStart() {
        }

        default void onProgressUpdate(int percent) {
            onProgress(percent);
        }

        default void onProgress(int progress) {
        }

        default void onFinish() {
            onComplete();
        }

        default void onComplete() {
        }

        default void onError() {
        }
    }
}
