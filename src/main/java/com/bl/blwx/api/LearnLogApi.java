/*
 * Reports a learning-log entry for a class by posting a signed JSON body through BlwxApiService
 * from RetrofitClient. The caller supplies ids, a type, the current time and a past-year type; a
 * fixed shebei value is added, then the sign, before the body goes out on the io scheduler.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLlearnLogBean;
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

/**
 * 功能：学习日志--课程
 */


public class LearnLogApi {

    /**
     * nowTime and pastYearType are ints and always sent; id, type, logId and classId are strings
     * passed through as given.
     */
    public void uploadLearnLog(String id, String type, String logId, int nowTime, String classId,
                               int pastYearType, final HttpResultCallback<BLlearnLogBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("id", id);
        params.putDeferred("type", type);
        params.putDeferred("log_id", logId);
        params.putDeferred("now_time", nowTime);
        //课程ID
        params.putDeferred("class_id", classId);
        params.putDeferred("past_year_type", pastYearType);
        // shebei is fixed at 3 for every call; it is put before the sign line, so the sign covers
        // it.
        params.putDeferred("shebei", 3);
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .uploadLearnLog(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
