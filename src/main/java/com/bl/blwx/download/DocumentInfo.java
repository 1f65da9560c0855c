/*
 * Mutable record for one document entry: ids, name, path, type, remote URL, two separate cover
 * fields, author, a progress value, local path, page total and pages downloaded, a note, an MD5
 * string and a selection flag. It holds no logic. Every field is read and written through a plain
 * getter and setter. Nothing here checks ranges or ties fields together, so callers must keep
 * progress, pageCount and downloadedPages consistent.
 */
package com.bl.blwx.download;

public class DocumentInfo {
    private String note;
    private String docId;
    private String docName;
    private String docPath;
    private String docType;
    private String docUrl;
    private String docCover;
    private String docAuthor;
    private int progress;
    private String localPath;
    private int pageCount;
    /**
     * Not a constructor argument; only setMd5 fills it, so it is null on a new instance.
     */
    private String md5;
    private int downloadedPages;
    private String coverUrl;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Declared among the methods and left out of the constructor, so every new instance starts
     * unselected (false) until setSelected is called.
     */
    private boolean selected;

    /**
     * Sets all fields except md5 and selected. Arguments are stored as given, with no null or
     * range checks. The parameter order differs from the field order, with note and coverUrl last,
     * so swapping two of the many String arguments still compiles.
     */
    public DocumentInfo(
            String docId, String docName, String docPath, String docType, String docUrl,
            String docCover, String docAuthor, int progress,
            String localPath, int pageCount, int downloadedPages, String note, String coverUrl) {
        this.docId = docId;
        this.docName = docName;
        this.docPath = docPath;
        this.docType = docType;
        this.docUrl = docUrl;
        this.docCover = docCover;
        this.docAuthor = docAuthor;
        this.progress = progress;
        this.localPath = localPath;
        this.pageCount = pageCount;
        this.downloadedPages = downloadedPages;
        this.note = note;
        this.coverUrl = coverUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocPath() {
        return docPath;
    }

    public void setDocPath(String docPath) {
        this.docPath = docPath;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public String getDocCover() {
        return docCover;
    }

    public void setDocCover(String docCover) {
        this.docCover = docCover;
    }

    public String getDocAuthor() {
        return docAuthor;
    }

    public void setDocAuthor(String docAuthor) {
        this.docAuthor = docAuthor;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getDownloadedPages() {
        return downloadedPages;
    }

    public void setDownloadedPages(int downloadedPages) {
        this.downloadedPages = downloadedPages;
    }
}
