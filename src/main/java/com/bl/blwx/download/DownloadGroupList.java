/*
 * Serializable holder for a name and a list of DownloadGroup objects. Each field returns whatever
 * its setter last stored, and is null until set.
 */
package com.bl.blwx.download;

import java.io.Serializable;
import java.util.List;

public class DownloadGroupList implements Serializable {
    private String name;
    private List<DownloadGroup> groups;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DownloadGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<DownloadGroup> groups) {
        this.groups = groups;
    }
}
