// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it decodes and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A document shown during a replay, with its pages.
 */
public class DocInfo {

    private final String docId;
    private final String docName;
    private final int type;
    private final List<PageInfo> pages = new ArrayList<>();

    public DocInfo(String docId, String docName, int type) {
        this.docId = docId;
        this.docName = docName;
        this.type = type;
    }

    public String getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    public int getType() {
        return type;
    }

    public int getPageNum() {
        return pages.size();
    }

    public List<PageInfo> getPages() {
        return pages;
    }
}
