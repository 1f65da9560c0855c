package com.bl.blwx.listener;

import com.bl.blwx.download.LiveBackTask;

import java.util.List;

/**
 * Live-replay (lesson) download events that DownloadService sends to the screen registered through
 * setLessonListener. Positions index the service's queue of unfinished replays; taskId is the task
 * key "userGroupId-liveId" (LiveBackTask.getServiceType()).
 */
public interface DownloadActionListener {

    /**
     * The queue of unfinished replays, sent when a screen registers.
     */
    void setLessonItems(List<LiveBackTask> items);

    /**
     * A replay was added at the end of the queue.
     */
    void notifyItemAdded(int position);

    /**
     * The replay is being prepared for download.
     */
    void notifyItemPreparing(int position, String taskId);

    /**
     * Progress (about once a second), a start or an error of one replay.
     */
    void notifyItemChanged(int position, String taskId);

    /**
     * The replay was stopped; items is the whole queue.
     */
    void notifyItemStopped(int position, String taskId, List<LiveBackTask> items);

    /**
     * The replay finished and left the queue (position is where it was).
     */
    void notifyItemFinished(int position, String taskId);

    void notifyLessonsPaused(List<LiveBackTask> items);

    void notifyLessonsResumed(List<LiveBackTask> items);

    /**
     * The queue is empty.
     */
    void notifyAllFinished();

    // Handlers some screens declare that no event reaches.

    default void onVideoFailed(int position, String taskId) {
    }

    default void onVideoRemoved(int position, String taskId) {
    }

    default void onVideoError(int position, String taskId) {
    }

    default void onTaskError(int position, String taskId) {
    }
}
