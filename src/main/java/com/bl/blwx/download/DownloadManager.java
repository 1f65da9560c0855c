/*
 * Runs file downloads through FileDownloadTask and reports them to a DownloadListener. MP4
 * downloads are kept per id in a map, while PDF downloads share one task slot. Progress callbacks
 * record values into shared fields and post a Handler message at most once per second, so the
 * listener gets throttled updates on the handler's thread. Start, pause, error, failure and finish
 * are forwarded at once. The state codes written here (1, 2, 4, -1) are the ones passed to
 * onMp4Update and onPdfUpdate.
 */
package com.bl.blwx.download;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

public class DownloadManager extends DownloadController {


    private DownloadListener listener;
    private String saveDir;
    private FileDownloadTask pdfTask;
    private HashMap<String, FileDownloadTask> mp4Tasks = new HashMap<>();
    /**
     * True while a delayed update message is queued. onProgress takes no new sample until the
     * handler clears it, which limits updates to one per second.
     */
    private boolean mp4Pending = false;
    private boolean pdfPending = false;
    /**
     * Shared by every MP4 task; it holds the URL of the task whose onStart ran most recently.
     */
    private String mp4Name;
    private int mp4Percent;
    private long mp4Downloaded;
    private long mp4Total;
    private int mp4State;

    private String pdfName;
    private int pdfPercent;
    private long pdfDownloaded;
    private long pdfTotal;
    private long pdfDelta;
    private long pdfLast;
    private int pdfState;

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the manager, and the listener calls in handleMessage happen there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mp4Pending = false;
                    listener.onMp4Update(mp4Name, mp4Percent, mp4Downloaded, mp4Total, mp4State);
                    break;
                case 1:
                    pdfPending = false;
                    // The PDF update forwards a tenth of the latest delta.
                    listener.onPdfUpdate(pdfName, pdfPercent, pdfDownloaded, pdfTotal, pdfDelta / 10, pdfState);
                    break;
            }
        }
    };

    public DownloadManager(DownloadListener listener, String saveDir) {
        this.listener = listener;
        this.saveDir = saveDir;
    }

    @Override
    public void toggleMp4(final String url, String id) {
        Log.e("addDownloadTask", "----------" + id);
        FileDownloadTask task = mp4Tasks.get(id);
        // A missing or FINISHED task means a new one is started. Any other task for this id,
        // pending or running, is paused and removed from the map. So calls alternate: the first
        // starts, the second pauses and removes, and the third builds a fresh task.
        if (task == null || task.getStatus() == AsyncTask.Status.FINISHED) {
            task = new FileDownloadTask(new FileDownloadTask.Callback() {
                @Override
                public void onStart() {
                    mp4Name = url;
                    listener.onMp4Started(url, 0, 0);
                }

                @Override
                public void onProgress(int percent, long downloaded, long total) {
                    // Example: progress calls at 0, 400 and 900 ms take one sample, at 0 ms. The
                    // handler delivers it at about 1000 ms, and the next call after that opens a
                    // new one-second window.
                    if (!mp4Pending) {
                        mp4Percent = percent;
                        mp4Downloaded = downloaded;
                        mp4Total = total;
                        mp4State = 1; // downloading
                        mp4Pending = true;
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                }

                @Override
                public void onPaused(long downloaded, long total) {
                    mp4State = 2; // paused
                    listener.onMp4Paused(url, downloaded, total);
                }

                @Override
                public void onPausedWithTag(String path, long downloaded, long total) {
                    mp4State = 2;
                }

                @Override
                public void onError(long downloaded, long total) {
                    mp4State = -1;
                    listener.onMp4Error(url, downloaded, total);
                }

                @Override
                public void onFailed() {
                    mp4State = -1;
                    listener.onMp4Failed(url);
                }

                @Override
                public void onFinished(long downloaded, long total) {
                    // Clears the pending flag and sends at once so state 4 goes out without
                    // waiting. The percent and byte fields sent are the last sampled ones, because
                    // this callback does not update them.
                    mp4Pending = false;
                    mp4State = 4; // success
                    handler.sendEmptyMessage(0);
                    listener.onMp4Finished(url, downloaded, total);
                }

            }, saveDir, ".mp4");
            // execute uses AsyncTask's default serial executor, unlike the PDF path, which uses
            // the thread pool.
            task.execute(url);
            mp4Tasks.put(id, task);
        } else {
            task.pause();
            mp4Tasks.remove(id);
        }
    }

    @Override
    public void pauseMp4(String url, String id) {
        int i = 0;
        // Net effect: if a task is stored under id, it is paused and removed, and the state is set
        // to paused; url is not used.
        while (i < mp4Tasks.size()) {
            FileDownloadTask task = mp4Tasks.get(id);
            if (task != null) {
                task.pause();
                mp4Tasks.remove(id);
                i--;
                mp4State = 2;
            }
            i++;
        }
    }

    @Override
    public void cancelMp4(String url, String id) {
        int i = 0;
        // Same pattern as pauseMp4, but the task is cancelled and mp4State is left unchanged.
        while (i < mp4Tasks.size()) {
            FileDownloadTask task = mp4Tasks.get(id);
            if (task != null) {
                task.cancel();
                mp4Tasks.remove(id);
                i--;
            }
            i++;
        }
    }

    @Override
    void startPdf(final String url, String id) {
        // One PDF download at a time: an empty slot builds a new task, otherwise the existing task
        // is resumed.
        if (pdfTask == null) {
            pdfTask = new FileDownloadTask(new FileDownloadTask.Callback() {
                @Override
                public void onStart() {
                    pdfName = url;
                    listener.onPdfStarted(url, 0, 0);
                }

                @Override
                public void onProgress(int percent, long downloaded, long total) {
                    // The delta is updated on every progress call, even calls that take no sample,
                    // so it reflects the most recent step.
                    pdfDelta = downloaded - pdfLast;
                    pdfLast = downloaded;
                    if (!pdfPending) {
                        pdfPercent = percent;
                        pdfDownloaded = downloaded;
                        pdfTotal = total;
                        pdfState = 1;
                        pdfPending = true;
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                }

                @Override
                public void onPaused(long downloaded, long total) {
                    pdfState = 2;
                    // Each ending callback empties the slot, so the next startPdf builds a fresh
                    // task.
                    pdfTask = null;
                    listener.onPdfPaused(url, downloaded, total);
                }

                @Override
                public void onPausedWithTag(String path, long downloaded, long total) {
                    pdfState = 2;
                    pdfTask = null;
                }

                @Override
                public void onError(long downloaded, long total) {
                    pdfState = -1;
                    pdfTask = null;
                    listener.onPdfError(url, downloaded, total);
                }

                @Override
                public void onFailed() {
                    pdfState = -1;
                    pdfTask = null;
                    listener.onPdfFailed(url);
                }

                @Override
                public void onFinished(long downloaded, long total) {
                    pdfPending = false;
                    pdfState = 4; // success
                    pdfTask = null;
                    handler.sendEmptyMessage(1);
                    listener.onPdfFinished(url, downloaded, total);
                }

            }, saveDir, ".pdf");
        } else {
            pdfTask.resume();
        }
        // A newly built task is still PENDING and is executed here. The counters are reset first
        // so the first delta is measured from zero. A resumed task that is already RUNNING is not
        // executed again.
        if (pdfTask != null && pdfTask.getStatus() != AsyncTask.Status.RUNNING) {
            pdfDelta = 0;
            pdfLast = 0;
            pdfTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        }
    }

    @Override
    void pausePdf(final String url, String id) {
        // Does nothing unless the task is RUNNING. The slot is kept here and is emptied only by
        // the task's callbacks.
        if (pdfTask != null && pdfTask.getStatus() == AsyncTask.Status.RUNNING) {
            pdfTask.pause();
            pdfState = 2; // paused
        }
    }

    @Override
    void cancelPdf(final String url, String id) {
        // With an empty slot, startPdf builds and starts a task first, so cancel always has a task
        // to act on.
        if (pdfTask == null) {
            startPdf(url, id);
        }
        pdfTask.cancel();
    }
}
