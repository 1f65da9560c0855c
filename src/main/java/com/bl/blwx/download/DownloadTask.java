/*
 * Holds one download record: its source and save location, byte counts, progress, status code, the
 * group and child it belongs to with their titles and sort positions, watch progress, owning user,
 * and column and type codes. The full constructor takes one value for each column of the task
 * table except its autoincrement id. The fields flagged and download and the downloading flag are
 * set only through setters. The class is Serializable, so an instance can be written and read
 * whole with Java serialization.
 */
package com.bl.blwx.download;

import java.io.Serializable;

/**
 * 下载任务的数据模型
 */

public class DownloadTask implements Serializable {
    /**
     * 任务等待中
     */
    public static final int STATUS_WAITING = 1;

    /**
     * 任务正在下载
     */
    public static final int STATUS_DOWNLOADING = 2;

    /**
     * 暂停下载
     */
    public static final int STATUS_PAUSED = 3;

    /**
     * 取消下载
     */
    public static final int STATUS_CANCELLED = 4;

    /**
     * 下载完成
     */
    public static final int STATUS_COMPLETE = 5;
    /**
     * 任务失败
     */
    public static final int STATUS_FAILED = -1;

    private String url;//下载路径
    private String path;//保存路径
    private String name;
    private String groupTitle;
    private String groupId;
    private String childTitle;
    private String childId;
    private String classId;
    /**
     * Despite its name, this field receives the constructor's taskId argument. setId, setTaskId,
     * getId and getTaskId all read or write this one field.
     */
    private String id;//id
    private int progress;//下载进度
    /**
     * Sizes are kept as strings, so a caller that needs length or downLength as a number must
     * parse it.
     */
    private String length;//下载大小
    private String downLength;//下载多少
    /**
     * Holds a raw status code. The constants above give 1 to 5 for waiting through complete and -1
     * for failed, but nothing here checks that a value passed to setStatus is one of them.
     */
    private int status;//下载状态
    /**
     * Not set by the full constructor, so it stays null until setDownload is called.
     */
    private String download;
    /**
     * False after construction, and only setDownloading changes it.
     */
    private boolean downloading;//是否下载任务
    private String image;//图片地址
    /**
     * Not a constructor argument. It defaults to false and changes only through setFlagged.
     */
    private boolean flagged;
    private int watchTime;//观看时长
    private String watchProgress;//观看进度
    private String userId;
    private int indexes;//排列顺序
    private int groupIndex;//组集合中的排序
    private int chlidIndex;//子集合中的排序
    private String columnId;

    private int urlType;
    private int pastYearType;

    public DownloadTask() {
    }

    /**
     * Arguments map to fields of the same name, except taskId, which is stored in id. The
     * parameter order differs from the field order, so a caller filling it from stored values must
     * pass them in exactly this sequence.
     */
    public DownloadTask(String url, String path, String name, int progress, String length, int status, String taskId, String downLength, String groupTitle, String childTitle
            , String groupId, String childId, String classId, String image, int watchTime, String watchProgress, String userId, int indexes, int groupIndex, int chlidIndex
            , String columnId, int urlType, int pastYearType) {
        this.url = url;
        this.path = path;
        this.name = name;
        this.progress = progress;
        this.length = length;
        this.status = status;
        this.id = taskId;
        this.downLength = downLength;
        // Set explicitly so that a task rebuilt from stored values always starts out not
        // downloading, whatever its status code says.
        this.downloading = false;
        this.groupTitle = groupTitle;
        this.childTitle = childTitle;
        this.groupId = groupId;
        this.childId = childId;
        this.classId = classId;
        this.image = image;
        this.watchTime = watchTime;
        this.watchProgress = watchProgress;
        this.userId = userId;
        this.indexes = indexes;
        this.groupIndex = groupIndex;
        this.chlidIndex = chlidIndex;
        this.columnId = columnId;
        this.urlType = urlType;
        this.pastYearType = pastYearType;
    }

    public int getPastYearType() {
        return pastYearType;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setPastYearType(int pastYearType) {
        this.pastYearType = pastYearType;
    }

    public String getColumnId() {
        return columnId;
    }

    /**
     * Has the same effect as setTaskId.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public void setIndexes(int indexes) {
        this.indexes = indexes;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public String getId() {
        return id;
    }

    public void setChlidIndex(int chlidIndex) {
        this.chlidIndex = chlidIndex;
    }

    public void setWatchProgress(String watchProgress) {
        this.watchProgress = watchProgress;
    }

    public int getIndexes() {
        return indexes;
    }

    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getChlidIndex() {
        return chlidIndex;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getImage() {
        return image;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public int getWatchTime() {
        return watchTime;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getWatchProgress() {
        return watchProgress;
    }

    public void setChildTitle(String childTitle) {
        this.childTitle = childTitle;
    }

    public String getUserId() {
        return userId;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getClassId() {
        return classId;
    }

    public void setDownLength(String downLength) {
        this.downLength = downLength;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setTaskId(String taskId) {
        this.id = taskId;
    }

    public String getChildId() {
        return childId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChildTitle() {
        return childTitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDownload() {
        return download;
    }

    public String getDownLength() {
        return downLength;
    }

    /**
     * Returns the same value as getId.
     */
    public String getTaskId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getPath() {
        return path;
    }

    public String getLength() {
        return length;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public int getUrlType() {
        return urlType;
    }

    /**
     * Prints sixteen values. Watch data, user, sort indexes, column id, urlType, pastYearType and
     * flagged are left out, and image is printed without quotes.
     */
    @Override
    public String toString() {
        return "Task{" +
                "url='" + url + '\'' +
                ", path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", grouptitle='" + groupTitle + '\'' +
                ", groupid='" + groupId + '\'' +
                ", childtitle='" + childTitle + '\'' +
                ", childid='" + childId + '\'' +
                ", classid='" + classId + '\'' +
                ", id='" + id + '\'' +
                ", progress=" + progress +
                ", length='" + length + '\'' +
                ", downlength='" + downLength + '\'' +
                ", status=" + status +
                ", download='" + download + '\'' +
                ", isDownloading=" + downloading +
                ", image=" + image +
                '}';
    }
}
