/*
 * Callbacks for the MP4 and PDF download lifecycles. DownloadManager calls them with the URL
 * first, then the downloaded and total byte counts. Update calls add a percentage and a state
 * code, and the PDF update also carries a delta value.
 */
package com.bl.blwx.download;

public interface DownloadListener {
    void onMp4Started(String url, long downloaded, long total);
    void onMp4Failed(String url);
    void onMp4Saved(String url, long downloaded, long total, String path);
    void onPdfSaved(String url, long downloaded, long total, String path);
    void onMp4Finished(String url, long downloaded, long total);
    void onMp4Error(String url, long downloaded, long total);
    void onMp4Paused(String url, long downloaded, long total);
    void onMp4Update(String url, int percent, long downloaded, long total, int state);
    void onPdfUpdate(String url, int percent, long downloaded, long total, long delta, int state);
    void onPdfStarted(String url, long downloaded, long total);
    void onPdfFailed(String url);
    void onPdfFinished(String url, long downloaded, long total);
    void onPdfError(String url, long downloaded, long total);
    void onPdfPaused(String url, long downloaded, long total);
}
