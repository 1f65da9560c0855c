// Small working replacement for top.zibin:Luban (not served by any registry): the callbacks of
// Luban.launch(), on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    /** file is the compressed image, or the original when it was small enough. */
    void onSuccess(File file);

    void onError(Throwable e);
}
