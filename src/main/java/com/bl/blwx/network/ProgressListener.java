package com.bl.blwx.network;

public interface ProgressListener {

    //net params 1.reponseBytesTotal，2.contextLength, 3. done
     void onProgress(long total, long contextLength, boolean done);

}
