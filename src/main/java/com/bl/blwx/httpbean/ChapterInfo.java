/*
 * Holds one page entry of a replay's document list, filled by setters rather than parsed from a
 * response. Only pageTimeStamp, pageTitle and dian have getters; the document id, name, page
 * number and type are set but not read back here.
 */
package com.bl.blwx.httpbean;

/**
 * One page of a replay's documents, shown in the chapter list; dian marks the current one.
 */
public class ChapterInfo {

    private String docId;
    private String docName;
    private int docPageNum;
    private int docType;
    /**
     * An int, so it cannot hold values above Integer.MAX_VALUE; its unit is whatever the caller of
     * setPageTimeStamp passes.
     */
    private int pageTimeStamp;
    private String pageTitle;
    /**
     * Defaults to false; nothing here clears other entries, so a caller marking a new current page
     * must unset the old one.
     */
    private boolean dian;

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setDocPageNum(int docPageNum) {
        this.docPageNum = docPageNum;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public int getPageTimeStamp() {
        return pageTimeStamp;
    }

    public void setPageTimeStamp(int pageTimeStamp) {
        this.pageTimeStamp = pageTimeStamp;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public boolean isDian() {
        return dian;
    }

    public void setDian(boolean dian) {
        this.dian = dian;
    }
}
