// Small working replacement for me.jessyan:progressmanager (not served by any registry): one
// progress report of a transfer.
package me.jessyan.progressmanager.body;

public class ProgressInfo {

    private final long currentBytes;
    private final long contentLength;
    private final boolean finish;

    public ProgressInfo(long currentBytes, long contentLength, boolean finish) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.finish = finish;
    }

    /**
     * Whole percent of the body read so far; 100 once finished, 0 while the length is unknown.
     */
    public int getPercent() {
        if (finish) {
            return 100;
        }
        if (contentLength <= 0) {
            return 0;
        }
        return (int) (currentBytes * 100 / contentLength);
    }

    /** True once the whole body has been read. */
    public boolean isFinish() {
        return finish;
    }
}
