/*
 * Serializable holder for one download: its url, file path, title, image url, an int state, an
 * extra string and a list of DownloadTask items. Fields are filled by the constructor or setters
 * and read back unchanged.
 */
package com.bl.blwx.download;

import java.io.Serializable;
import java.util.List;

public class DownloadInfo implements Serializable {
    private String url;
    private String filePath;
    private String title;
    private String imageUrl;
    private List<DownloadTask> items;
    /**
     * The state is stored as given; nothing here limits its values.
     */
    private int state;
    private String extra;

    /**
     * Sets every field except items, which stays null until setItems is called.
     */
    public DownloadInfo(String url, String filePath, String title, String imageUrl, int state, String extra) {
        this.url = url;
        this.filePath = filePath;
        this.title = title;
        this.imageUrl = imageUrl;
        this.state = state;
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<DownloadTask> getItems() {
        return items;
    }

    public void setItems(List<DownloadTask> items) {
        this.items = items;
    }
}
