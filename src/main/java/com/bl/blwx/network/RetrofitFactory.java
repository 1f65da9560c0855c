/*
 * Builds a new Retrofit instance for a given base URL on each create call, with the same setup as
 * RetrofitClient.createRetrofit: discarded BODY logging, 20-minute read and 20-second connect
 * timeouts, null for zero-length bodies, then the envelope-checking Gson converter and the RxJava2
 * call adapter. The static field only holds the most recent instance.
 */
package com.bl.blwx.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory {

    private static Retrofit retrofit;
    private static final int TIMEOUT_MINUTES = 20;
    private static final int TIMEOUT_SECONDS = 20;

    private RetrofitFactory() {
    }

    public static Retrofit create(String API_SERVER_URL) {
        retrofit = null;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // 不输出日志
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .readTimeout(TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS).build();

        // NullOnEmptyConverterFactory is registered before the Gson factory, so zero-length bodies
        // become null before any parsing.
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(API_SERVER_URL)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }

}
