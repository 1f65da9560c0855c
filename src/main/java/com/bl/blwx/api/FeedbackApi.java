/*
 * Submits user feedback and reads a feedback count. Both methods build the same kind of signed
 * JSON body from the session token plus their own entries, post it through a BlwxApiService proxy
 * made by RetrofitClient, and run the request on the IO scheduler. The parsed bean is delivered to
 * the callback on the main thread through HttpObserver.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLFanKuiWxBean;
import com.bl.blwx.httpbean.BLFeedBackNumBean;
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

public class FeedbackApi {

    public void submitFeedback(String content,String type,HttpResultCallback<BLFanKuiWxBean> callback){
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        // content and type are passed through unchanged; empty or null values are not checked
        // here.
        params.putDeferred("content",content);
        params.putDeferred("type",type);
        // The sign is added after content and type, so toSignedString receives all three entries.
        params.put("sign", params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .submitFeedback(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    /**
     * Fetches the feedback count for the current token from getFeedbackCount; only the token is
     * signed.
     */
    public void getFeedbackNum(HttpResultCallback<BLFeedBackNumBean> callback){
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.put("sign", params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getFeedbackCount(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));

    }
}
