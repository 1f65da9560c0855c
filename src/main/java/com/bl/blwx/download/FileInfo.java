/*
 * Serializable data holder for one file: display title and subtitle, name, URL, save path,
 * checksum, an int state, an extra string and a selection flag. Because it is Serializable, every
 * field must stay serializable; all are String, int or boolean. There is no logic, only getters
 * and setters.
 */
package com.bl.blwx.download;

import java.io.Serializable;

public class FileInfo implements Serializable {
    private String title;
    private String subtitle;
    private String fileName;
    private String fileUrl;
    private String savePath;
    private String checksum;
    private int state;
    private String extra;
    /**
     * Not transient, so it is serialized along with the other fields.
     */
    private boolean selected;

    /**
     * Sets six fields. title and subtitle stay null, and selected stays false, until their setters
     * run. No argument is checked.
     */
    public FileInfo(String fileName, String fileUrl, String savePath,
                    String checksum, int state, String extra) {
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.savePath = savePath;
        this.checksum = checksum;
        this.state = state;
        this.extra = extra;
    }


    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }



}
