// Small working replacement for me.jessyan:progressmanager (not served by any registry): the
// listener ProgressManager reports to, on the main thread.
package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

public interface ProgressListener {

    void onProgress(ProgressInfo progressInfo);

    /** Reading the body failed; id names the transfer. */
    void onError(long id, Exception e);
}
