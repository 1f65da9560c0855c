package com.bl.blwx.listener.download;

import com.bl.blwx.download.DownloadTask;

import java.util.List;

/**
 * Recorded-lesson (video) download events that DownloadService sends to the screen registered
 * through setVideoListener. Positions index the service's queue of unfinished videos; taskId is
 * the task key (DownloadTask.getTaskId()).
 * <p>
 * The player (BLLookPlayerActivity) takes these events under its own names, so each event by
 * default passes on to that name. The other screens override the events themselves.
 */
public interface DownloadCallback2 {

    /**
     * The queue of unfinished videos, sent when a screen registers.
     */
    default void setItems(List<DownloadTask> items) {
        onDownloadListLoaded(items);
    }

    /**
     * A video was added at the end of the queue.
     */
    default void notifyVideoAdded(int position) {
        onDownloadInserted(position);
    }

    default void notifyVideoStarted(int position, String taskId) {
        onDownloadStatusChanged(position, taskId);
    }

    /**
     * Progress, a pause or an error of one video.
     */
    default void notifyVideoChanged(int position, String taskId) {
        onDownloadReady(position, taskId);
    }

    /**
     * The video was paused to let another one run.
     */
    default void notifyVideoSaved(int position, String taskId) {
        onDownloadStopped(position, taskId);
    }

    /**
     * The video finished and left the queue (position is where it was).
     */
    default void notifyVideoFinished(int position, String taskId) {
        onDownloadSuccess(position, taskId);
    }

    default void notifyItemsPaused(List<DownloadTask> items) {
        onAllDownloadsPaused(items);
    }

    default void notifyItemsResumed(List<DownloadTask> items) {
        onAllDownloadsStarted(items);
    }

    /**
     * The queue is empty.
     */
    default void notifyAllVideosDone() {
        onDownloadEmpty();
    }

    // The player's names for the events above.

    default void onDownloadListLoaded(List<DownloadTask> taskList) {
    }

    default void onDownloadInserted(int position) {
    }

    default void onDownloadStatusChanged(int status, String taskId) {
    }

    default void onDownloadReady(int status, String taskId) {
    }

    default void onDownloadStopped(int pos, String taskId) {
    }

    default void onDownloadSuccess(int status, String taskId) {
    }

    default void onAllDownloadsPaused(List<DownloadTask> taskList) {
    }

    default void onAllDownloadsStarted(List<DownloadTask> taskList) {
    }

    default void onDownloadEmpty() {
    }

    // Handlers some screens declare that no event reaches.

    default void onDownloadRemoved(int status, String taskId) {
    }

    default void onItemStopped(int position, String id) {
    }

    default void onTaskFailed(int position, String groupId) {
    }
}
