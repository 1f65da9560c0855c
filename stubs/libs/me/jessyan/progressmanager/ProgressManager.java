// Small working replacement for me.jessyan:progressmanager (not served by any registry): only the
// members this app calls. An OkHttp client built through with() reports the download progress of
// each response to the listeners registered for its URL, on the main thread.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public final class ProgressManager {

    private static ProgressManager instance;
    private final Map<String, List<ProgressListener>> responseListeners = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ProgressManager() {
    }

    public static synchronized ProgressManager getInstance() {
        if (instance == null) {
            instance = new ProgressManager();
        }
        return instance;
    }

    /**
     * Adds the interceptor that watches response bodies to the builder and returns the builder.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(chain -> wrap(chain.proceed(chain.request())));
    }

    /**
     * listener hears the download progress of every response for url until that body ends.
     */
    public void addResponseListener(String url, ProgressListener listener) {
        List<ProgressListener> list = responseListeners.get(url);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            responseListeners.put(url, list);
        }
        list.add(listener);
    }

    private Response wrap(Response response) {
        String url = response.request().url().toString();
        List<ProgressListener> listeners = responseListeners.get(url);
        if (listeners == null || listeners.isEmpty() || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressBody(url, response.body(), listeners)).build();
    }

    private final class ProgressBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private final List<ProgressListener> listeners;
        private final long id = System.currentTimeMillis();
        private BufferedSource source;

        ProgressBody(String url, ResponseBody body, List<ProgressListener> listeners) {
            this.url = url;
            this.body = body;
            this.listeners = listeners;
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
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read;
                    int lastPercent = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n;
                        try {
                            n = super.read(sink, byteCount);
                        } catch (IOException e) {
                            failed(e);
                            throw e;
                        }
                        boolean finished = n == -1;
                        if (!finished) {
                            read += n;
                        }
                        ProgressInfo info = new ProgressInfo(read, contentLength(), finished);
                        // One report per percent step, and the last one.
                        if (finished || info.getPercent() != lastPercent) {
                            lastPercent = info.getPercent();
                            report(info);
                        }
                        if (finished) {
                            responseListeners.remove(url);
                        }
                        return n;
                    }
                });
            }
            return source;
        }

        private void report(final ProgressInfo info) {
            mainHandler.post(() -> {
                for (ProgressListener l : listeners) {
                    l.onProgress(info);
                }
            });
        }

        private void failed(final Exception e) {
            responseListeners.remove(url);
            mainHandler.post(() -> {
                for (ProgressListener l : listeners) {
                    l.onError(id, e);
                }
            });
        }
    }
}
