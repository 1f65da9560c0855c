package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLDeleteNodeImageBean;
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

public class NodeImageApi {
    public void deleteNodeImage(String questionId, String imageId, HttpResultCallback<BLDeleteNodeImageBean> callback){
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("question_id", questionId);
        params.putDeferred("img_url", imageId);
        params.put("sign", params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .deleteNoteImage(requestBody)
                .a(a_2.a())
                .c(b_2.d())
                .d(new HttpObserver<>(callback));
    }
}
