/*
 * Carries a download record with connection values (vod id, domain, nickname, service type, live
 * id and join password) plus the same size, watch and ordering values that DownloadTask keeps. The
 * constructor fills most fields at once. Progress, path, the downloading flag and the selected
 * flag start at 0, null or false and change only through their setters. Unlike DownloadTask, it
 * does not implement Serializable, so Java serialization of an instance throws
 * NotSerializableException.
 */
package com.bl.blwx.download;

/**
 * vodId, domain, nickName, serviceType, liveId and joinPwd share names with columns of the
 * livebacktask table. groupIndex, chlidIndex, pastYearType and title have no column there, and
 * that table's lengthlong column has no field here.
 */
public class LiveBackTask {
    private String vodId;
    private String domain;
    private String nickName;
    private String serviceType;
    private String liveId;
    private int groupIndex;
    private String joinPwd;
    private String url;
    private int watchTime;
    private String watchProgress;
    private int indexes;
    private String taskId;
    private String userId;
    private boolean downloading;
    private int chlidIndex;
    private String columnId;
    private int pastYearType;
    private String length;
    private int progress;
    private String downLength;
    private String image;
    private String download;
    private String title;
    private boolean selected;

    private String path;

    /**
     * Takes 21 values in an order unlike the field order. path and progress are not parameters, so
     * a record rebuilt from stored values needs setPath and setProgress afterward if those matter.
     */
    public LiveBackTask(String vodId, String domain, String nickName, String serviceType, String liveId, int groupIndex, String joinPwd, String columnId, int indexes, String url, int watchTime, String watchProgress, int pastYearType, String length, String downLength, String image, String download, String taskId, String userId, int chlidIndex, String title) {
        this.vodId = vodId;
        this.domain = domain;
        this.nickName = nickName;
        this.serviceType = serviceType;
        this.liveId = liveId;
        this.groupIndex = groupIndex;
        this.joinPwd = joinPwd;
        this.columnId = columnId;
        this.indexes = indexes;
        this.url = url;
        this.watchTime = watchTime;
        this.watchProgress = watchProgress;
        this.pastYearType = pastYearType;
        this.length = length;
        this.downLength = downLength;
        this.image = image;
        this.download = download;
        this.taskId = taskId;
        this.userId = userId;
        this.chlidIndex = chlidIndex;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 until setProgress is called, because the constructor leaves this field unset.
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getChlidIndex() {
        return chlidIndex;
    }

    public void setChlidIndex(int chlidIndex) {
        this.chlidIndex = chlidIndex;
    }

    /**
     * Stays false until setDownloading(true) is called, because the constructor never sets it.
     */
    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public String getDownLength() {
        return downLength;
    }

    public void setDownLength(String downLength) {
        this.downLength = downLength;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public String getJoinPwd() {
        return joinPwd;
    }

    public void setJoinPwd(String joinPwd) {
        this.joinPwd = joinPwd;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public int getIndexes() {
        return indexes;
    }

    public void setIndexes(int indexes) {
        this.indexes = indexes;
    }

    /**
     * Null until setPath is called.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * False for every new instance, and only setSelected changes it.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }

    public String getWatchProgress() {
        return watchProgress;
    }

    public void setWatchProgress(String watchProgress) {
        this.watchProgress = watchProgress;
    }

    public int getPastYearType() {
        return pastYearType;
    }

    public void setPastYearType(int pastYearType) {
        this.pastYearType = pastYearType;
    }
}
