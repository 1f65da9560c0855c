/*
 * Sends one signed JSON request to the buyLesson endpoint with the session token and a class id
 * from the caller, and delivers the BLOrderBean reply through the callback on the main thread.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLOrderBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitClient;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.BlwxApiService;
import com.bl.blwx.prefs.SessionPrefs;

public class ClassOrderApi {

    public void getClassOrder(String classId,
                              HttpResultCallback<BLOrderBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        // The class id comes from the caller rather than from SessionPrefs, so this request is not
        // tied to the class id kept in the session.
        params.putDeferred("class_id", classId);
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .buyLesson(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
