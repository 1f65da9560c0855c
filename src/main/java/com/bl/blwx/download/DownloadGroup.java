/*
 * Plain holder pairing a group name with its list of DownloadTask items. The list reference is
 * stored and returned as given, and is null until set.
 */
package com.bl.blwx.download;

import java.util.List;

public class DownloadGroup {
    private String groupName;
    private List<DownloadTask> items;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<DownloadTask> getItems() {
        return items;
    }

    public void setItems(List<DownloadTask> items) {
        this.items = items;
    }
}
