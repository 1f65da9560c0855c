/*
 * Package-private download operations: toggle, pause and cancel for MP4, and start, pause and
 * cancel for PDF, each taking a URL and an id.
 */
package com.bl.blwx.download;

public abstract class DownloadController {


    abstract void toggleMp4(String url, String id);

    abstract void pauseMp4(String url, String id);

    abstract void cancelMp4(String url, String id);

    abstract void startPdf(String url, String id);

    abstract void pausePdf(String url, String id);

    abstract void cancelPdf(String url, String id);
}
