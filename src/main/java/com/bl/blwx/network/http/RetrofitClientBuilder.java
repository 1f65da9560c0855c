package com.bl.blwx.network.http;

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

    public <T> T create(Class<T> service) {
        return RetrofitFactory.create(baseUrl).create(service);
    }
}
