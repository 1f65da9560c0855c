package com.bl.blwx.network.http;

import android.os.Handler;
import android.os.Looper;

import com.bl.blwx.network.RetrofitFactory;

/**
 * Creates a Retrofit service for the base URL set on it; the uploads use it to get a service whose
 * multipart calls they enqueue themselves. The Retrofit behind it is set up by RetrofitFactory.
 */
public class RetrofitClientBuilder {

    private static RetrofitClientBuilder instance;

    private String baseUrl;

    private RetrofitClientBuilder() {
    }

    public static synchronized RetrofitClientBuilder getInstance() {
        if (instance == null) {
            instance = new RetrofitClientBuilder();
        }
        return instance;
    }

    public static RetrofitClientBuilder builder() {
        return new RetrofitClientBuilder();
    }

    public RetrofitClientBuilder baseUrl(String url) {
        this.baseUrl = url;
        return this;
    }

    public RetrofitClientBuilder setBaseUrl(String url) {
        return baseUrl(url);
    }

    /** Callbacks come on the main thread, as Retrofit gives them on Android: the callers touch views in them. */
    public <T> T create(Class<T> service) {
        Handler main = new Handler(Looper.getMainLooper());
        return RetrofitFactory.create(baseUrl).newBuilder().callbackExecutor(main::post).build().create(service);
    }
}
