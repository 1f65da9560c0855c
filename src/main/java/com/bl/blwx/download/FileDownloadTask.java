package com.bl.blwx.download;

import android.os.AsyncTask;

import com.bl.blwx.prefs.SessionPrefs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL (the argument to execute) into saveDir, under the name DownloadService records
 * for the task: md5(url + user group id) + extension. A partial file is resumed with a Range
 * request. pause() stops the transfer and keeps the partial file; cancel() stops it and deletes
 * the file. All callbacks arrive on the main thread.
 */
public class FileDownloadTask extends AsyncTask<String, Long, Integer> {

    /**
     * Outcome of a download, in the order it happens: onStart, onProgress (percent 0-100, bytes
     * so far, total bytes), then one of onFinished, onPaused, onError (the transfer broke off),
     * onFailed (nothing could be fetched) or onPausedWithTag (cancelled; path is the deleted
     * file).
     */
    public interface Callback {
        void onStart();

        void onProgress(int percent, long downloaded, long total);

        void onPaused(long downloaded, long total);

        void onPausedWithTag(String path, long downloaded, long total);

        void onError(long downloaded, long total);

        void onFailed();

        void onFinished(long downloaded, long total);
    }

    private static final int FINISHED = 0;
    private static final int PAUSED = 1;
    private static final int ERROR = 2;
    private static final int FAILED = 3;
    private static final int CANCELLED = 4;

    private final Callback callback;
    private final String saveDir;
    private final String extension;
    private volatile boolean paused;
    private volatile long downloaded;
    private volatile long total;
    private volatile File file;

    public FileDownloadTask(Callback callback, String saveDir, String extension) {
        this.callback = callback;
        this.saveDir = saveDir;
        this.extension = extension;
    }

    /**
     * Stops the transfer at the next block; the partial file stays for a later resume.
     */
    public void pause() {
        paused = true;
    }

    /**
     * Undoes a pause that the transfer has not reached yet.
     */
    public void resume() {
        paused = false;
    }

    /**
     * Stops the transfer and deletes the file.
     */
    public void cancel() {
        if (getStatus() == Status.PENDING) {
            cancel(false);
            deleteFile();
            callback.onPausedWithTag(file == null ? "" : file.getPath(), downloaded, total);
        } else {
            cancel(false);
        }
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected Integer doInBackground(String... urls) {
        String url = urls[0];
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        file = new File(dir, SessionPrefs.md5(url + SessionPrefs.getUserGroupId()) + extension);
        long start = file.exists() ? file.length() : 0;
        downloaded = start;
        HttpURLConnection connection = null;
        InputStream input = null;
        RandomAccessFile output = null;
        boolean transferring = false;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            if (start > 0) {
                connection.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = connection.getResponseCode();
            if (code == 416 && start > 0) {
                // The partial file already holds the whole resource.
                total = start;
                return FINISHED;
            }
            if (code == HttpURLConnection.HTTP_OK) {
                start = 0;
                downloaded = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                return FAILED;
            }
            long length = connection.getContentLengthLong();
            total = length >= 0 ? start + length : -1;
            input = connection.getInputStream();
            output = new RandomAccessFile(file, "rw");
            output.setLength(start);
            output.seek(start);
            transferring = true;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
                downloaded += read;
                publishProgress(downloaded);
                if (isCancelled()) {
                    return CANCELLED;
                }
                if (paused) {
                    return PAUSED;
                }
            }
            if (total < 0) {
                total = downloaded;
            }
            return downloaded >= total ? FINISHED : ERROR;
        } catch (IOException e) {
            return transferring || downloaded > 0 ? ERROR : FAILED;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        long done = values[0];
        int percent = total > 0 ? (int) (done * 100 / total) : 0;
        callback.onProgress(percent, done, total);
    }

    @Override
    protected void onPostExecute(Integer result) {
        switch (result) {
            case FINISHED:
                callback.onFinished(downloaded, total);
                break;
            case PAUSED:
                callback.onPaused(downloaded, total);
                break;
            case ERROR:
                callback.onError(downloaded, total);
                break;
            case FAILED:
                callback.onFailed();
                break;
            default:
                onCancelled(result);
                break;
        }
    }

    @Override
    protected void onCancelled(Integer result) {
        deleteFile();
        callback.onPausedWithTag(file == null ? "" : file.getPath(), downloaded, total);
    }

    private void deleteFile() {
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
