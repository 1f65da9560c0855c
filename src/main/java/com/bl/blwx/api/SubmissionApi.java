/*
 * Requests the submission status for the user named by the session token. The only field besides
 * the sign is the token, and the body is posted to getSubmissionStatus through a client from
 * RetrofitFactory.create.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLSubmissionBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitFactory;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.BlwxApiService;
import com.bl.blwx.prefs.SessionPrefs;

public class SubmissionApi {

    public void getSubmissions(HttpResultCallback<BLSubmissionBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        // The reply is parsed as BLSubmissionBean and reaches the callback on the main thread,
        // while the request itself runs on the IO scheduler.
        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getSubmissionStatus(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
