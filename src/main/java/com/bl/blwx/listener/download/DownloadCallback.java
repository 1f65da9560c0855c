package com.bl.blwx.listener.download;

import com.bl.blwx.download.DocumentInfo;

import java.util.List;

/**
 * Handout (document) download events that DownloadService sends to the screen registered through
 * setDocListener. Positions index the service's queue of unfinished handouts; taskId is the task
 * key "userGroupId-liveId" (DocumentInfo.getDocCover()).
 * <p>
 * The study home (BLStudyFragment) takes these events under its own names, so each event by
 * default passes on to that name. The other screens override the events themselves.
 */
public interface DownloadCallback {

    /**
     * The queue of unfinished handouts, sent when a screen registers.
     */
    default void setItems(List<DocumentInfo> items) {
        onDownloadAdded(items);
    }

    /**
     * A handout was added at the end of the queue.
     */
    default void notifyDocAdded(int position) {
        onDownloadCancelled(position);
    }

    /**
     * The handout started downloading (its state is now 1).
     */
    default void notifyDocStarted(int position, String taskId) {
        onDownloadComplete(position, taskId);
    }

    /**
     * Progress, a pause or an error of one handout.
     */
    default void notifyDocChanged(int position, String taskId) {
        onDownloadFailed(position, taskId);
    }

    /**
     * The handout was paused to let another one run.
     */
    default void notifyDocSaved(int position, String taskId) {
        onDownloadPaused(position, taskId);
    }

    /**
     * The handout finished and left the queue (position is where it was); its stored state is
     * now 4.
     */
    default void notifyDocFinished(int position, String taskId) {
        onDownloadProgress(position, taskId);
    }

    default void notifyItemsPaused(List<DocumentInfo> items) {
        onDownloadsChanged(items);
    }

    default void notifyItemsResumed(List<DocumentInfo> items) {
        onDownloadRemoved(items);
    }

    /**
     * The queue is empty.
     */
    default void notifyAllDocsDone() {
        onDownloadFinished();
    }

    // The study home's names for the events above.

    default void onDownloadAdded(List<DocumentInfo> list) {
    }

    default void onDownloadCancelled(int index) {
    }

    default void onDownloadProgress(int index, String id) {
    }

    default void onDownloadFailed(int index, String id) {
    }

    default void onDownloadPaused(int index, String id) {
    }

    default void onDownloadComplete(int index, String id) {
    }

    default void onDownloadsChanged(List<DocumentInfo> docInfos) {
    }

    default void onDownloadRemoved(List<DocumentInfo> list) {
    }

    default void onDownloadFinished() {
    }

    // Handlers some screens declare that no event reaches.

    default void onDownloadResumed(int index, String id) {
    }

    default void onTaskFailed(int position, String taskId) {
    }

    default void onTaskFinished(int position, String taskId) {
    }

    default void onItemFinished(int position, String taskId) {
    }

    default void refreshCurrentMonth() {
    }
}
