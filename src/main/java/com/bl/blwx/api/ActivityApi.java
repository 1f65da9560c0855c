package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLActivityBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitFactory;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.BlwxApiService;
import com.bl.blwx.prefs.SessionPrefs;
import b.a.a.b.a_2;
import b.a.m.b_2;
import okhttp3.RequestBody;

public class ActivityApi {

    public void getActivity(HttpResultCallback<BLActivityBean> callback){
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.put("sign", params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getActivityCount(requestBody)
                .a(a_2.a())
                .c(b_2.d())
                .d(new HttpObserver<BLActivityBean>(callback));
    }
}
