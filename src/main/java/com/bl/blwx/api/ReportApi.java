/*
 * Fetches report data for a log through BlwxApiService from RetrofitClient. Both methods send a
 * signed JSON body with the token and an int log id; getBaoGao adds a type. The request runs on
 * the io scheduler and the parsed bean reaches the callback on the main thread.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLBaoGaoBean;
import com.bl.blwx.httpbean.BLYueKaoBaoGaoBean;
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

public class ReportApi {
    /**
     * Sends log_id and type as ints alongside the token, then signs all three.
     */
    public void getBaoGao(int logId, int type, final HttpResultCallback<BLBaoGaoBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("log_id", logId);
        params.putDeferred("type", type);
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getBaoGao(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    /**
     * Sends only token and log_id, with no type, and parses the reply into BLYueKaoBaoGaoBean.
     */
    public void getYueKaoBaoGao(int logId, final HttpResultCallback<BLYueKaoBaoGaoBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("log_id", logId);
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getYueKaoBaoGao(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
