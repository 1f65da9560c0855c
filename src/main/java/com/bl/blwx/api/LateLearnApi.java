/*
 * Fetches learning records. getLearnLast posts only the token to the getLearnLast endpoint, while
 * getLearnList adds type, page and page_size for the getLearnList endpoint. Both sign the params
 * after filling them, serialize to JSON, run the request on the IO scheduler through a new
 * RetrofitClient-built proxy, and deliver the bean to the callback on the main thread through
 * HttpObserver.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLLateBean;
import com.bl.blwx.httpbean.BLLearnLastBean;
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

public class LateLearnApi {
    public void getLearnLast(HttpResultCallback<BLLateBean> callback){
        RequestParams params = new RequestParams();
        params.putDeferred("token",SessionPrefs.getToken());
        // toSignedString receives params holding only the token.
        params.put("sign",params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getLearnLast(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    public void getLearnList(int type, int page, int pageSize, HttpResultCallback<BLLearnLastBean> callback){
        RequestParams params = new RequestParams();
        params.putDeferred("token",SessionPrefs.getToken());
        // type, page and pageSize are passed through as ints without range checks, so callers own
        // the paging bounds.
        params.putDeferred("type",type);
        params.putDeferred("page",page);
        params.putDeferred("page_size",pageSize);
        // sign must stay after the three paging entries so that toSignedString is handed all of
        // them.
        params.put("sign",params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getLearnList(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
