/*
 * Fetches banner-style content through BlwxApiService, using RetrofitClient.createRetrofit. The
 * four banner methods share one shape: token, a position code chosen by SessionPrefs.isStation(),
 * the caller's column id, a fixed type of 1, and a sign over those fields. getLuckyDraw sends only
 * the token and its sign. Each request runs on the io scheduler and its result reaches the
 * callback on the main thread.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLAdvantageBannerBean;
import com.bl.blwx.httpbean.BLBannerBean;
import com.bl.blwx.httpbean.BLEventBannerBean;
import com.bl.blwx.httpbean.BLLuckyDrawBean;
import com.bl.blwx.httpbean.BLServiceBannerBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitClient;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.BlwxApiService;
import com.bl.blwx.prefs.SessionPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

public class BannerApi {
    public void getBanners(String columnId, final HttpResultCallback<BLBannerBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        // The station flag is read from SessionPrefs on every call, so changing it affects the
        // next request: with isStation() true the body carries 661, otherwise 641. Each banner
        // method has its own pair of codes, and no two methods here use the same value.
        params.putDeferred("position", SessionPrefs.isStation() ? 661 : 641);
        params.putDeferred("column_id", columnId);
        // type is fixed at 1 in all four banner requests; callers cannot change it.
        params.putDeferred("type", 1);
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        // This class builds Retrofit through RetrofitClient.createRetrofit, while AddNodeApi,
        // AddressApi and others use RetrofitFactory.create.
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getBanners(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));

    }

    public void getEventBanners(String columnId, final HttpResultCallback<BLEventBannerBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        // Event banners send 663 when isStation() is true and 642 otherwise.
        params.putDeferred("position", SessionPrefs.isStation() ? 663 : 642);
        params.putDeferred("column_id", columnId);
        params.putDeferred("type", 1);
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getEventBanners(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    /**
     * Only the session token and its sign are sent; there is no position or column id.
     */
    public void getLuckyDraw(final HttpResultCallback<BLLuckyDrawBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getLuckyDraw(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    public void getAdvantageBanners(String columnId, final HttpResultCallback<BLAdvantageBannerBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        // Advantage banners send 665 when isStation() is true and 644 otherwise.
        params.putDeferred("position", SessionPrefs.isStation() ? 665 : 644);
        params.putDeferred("column_id", columnId);
        params.putDeferred("type", 1);
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getAdvantageBanners(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    public void getServiceBanners(String columnId, final HttpResultCallback<BLServiceBannerBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        // Service banners send 666 when isStation() is true and 645 otherwise.
        params.putDeferred("position", SessionPrefs.isStation() ? 666 : 645);
        params.putDeferred("column_id", columnId);
        params.putDeferred("type", 1);
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getServiceBanners(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
