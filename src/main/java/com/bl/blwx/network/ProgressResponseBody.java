/*
 * Wraps a ResponseBody so that reads through its source report cumulative bytes, total length and
 * completion to a ProgressListener; content type and length pass through unchanged.
 */
package com.bl.blwx.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is created once and reused, so the running byte count covers all
        // reads of this body.
        if(source==null){
            source= Okio.buffer(wrapSource(body.source()));
        }
        return  source;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // Done is true only on the read that hits end of stream; e.g. reads of 4096 then
                // -1 report (4096, len, false) then (4096, len, true).
                listener.onProgress(totalBytesRead, body.contentLength(), bytesRead == -1);

                return bytesRead;
            }
        };
    }
}
