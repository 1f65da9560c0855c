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
        okhttp3.ac requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .a(BlwxApiService.class)
                .getSubmissionStatus(requestBody)
                .a(b.a.a.b.a_2.a())
                .c(b.a.m.b_2.d())
                .d(new HttpObserver<>(callback));
    }
}
