/*
 * Fetches one page of a paper question list through BlwxApiService from RetrofitClient. The
 * caller's type, date type and paging values go into a signed JSON body with the token, and the
 * parsed list reaches the callback on the main thread.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.PaperQuestionListBean;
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
 * 试卷卷子列表接口
 */
public class PaperQuestionApi {

    public void getPaperQuestionList(int type, int dateType, int page, int pageSize, final HttpResultCallback<PaperQuestionListBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("type", type);
        params.putDeferred("date_type", dateType);
        // page and page_size are sent exactly as given; nothing here checks for zero or negative
        // values or computes an offset.
        params.putDeferred("page", page);
        params.putDeferred("page_size", pageSize);
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getPaperQuestionList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
