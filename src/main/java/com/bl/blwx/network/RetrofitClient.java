/*
 * Builds Retrofit instances over an OkHttp client with a logging interceptor whose output is
 * discarded, a 20-minute read timeout and a 20-second connect timeout. createRetrofit builds a
 * fresh instance on each call with the null-on-empty and envelope-checking converters.
 * createGsonRetrofit builds one shared instance with a null-serializing Gson and no null-on-empty
 * step, and getApiService creates the API interface from it once. Only the first base URL passed
 * to createGsonRetrofit takes effect.
 */
package com.bl.blwx.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.BlwxApiService;

public class RetrofitClient {

    private static Retrofit retrofit;
    private static Retrofit gsonRetrofit;
    private static BlwxApiService apiService;

    /**
     * TIMEOUT_MINUTES is used for reads and TIMEOUT_SECONDS for connects; each name gives the unit
     * it is applied with.
     */
    private static final int TIMEOUT_MINUTES = 20;
    private static final int TIMEOUT_SECONDS = 20;

    private RetrofitClient(String url) {
    }

    public static Retrofit createRetrofit(String url) {

        retrofit = null;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // 不输出日志
            }
        });
        // BODY level formats whole request and response bodies even though the logger drops every
        // line.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .readTimeout(TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS).build();

        // Converter order matters: Retrofit asks NullOnEmptyConverterFactory first, which hands
        // non-empty bodies on to the custom Gson converter through nextResponseBodyConverter.
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(url)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }

    public static Retrofit createGsonRetrofit(String url) {

        // The class lock is shared with getApiService; calling this from inside that lock works
        // because Java monitors are reentrant.
        if (gsonRetrofit == null) {
            synchronized (RetrofitClient.class) {
                if (gsonRetrofit == null) {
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

                    // serializeNulls writes null fields as explicit JSON nulls in request bodies.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    gsonRetrofit = new Retrofit.Builder()
                            .client(client)
                            .baseUrl(url)
                            .addConverterFactory(CustomGsonConverterFactory.create(gson))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return gsonRetrofit;
    }

    public static BlwxApiService getApiService() {
        if (apiService == null) {
            synchronized (RetrofitClient.class) {
                if (apiService == null) {
                    // The base URL comes from ApiConfig; if createGsonRetrofit already ran with
                    // another URL, that instance is reused.
                    apiService = createGsonRetrofit(ApiConfig.API_BASE_URL).create(BlwxApiService.class);
                }
            }
        }
        return apiService;
    }

}
