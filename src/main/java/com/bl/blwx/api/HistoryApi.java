/*
 * Loads one page of history records: the token, mold, page and page_size are signed, serialized to
 * JSON and posted to getHistory, and the BLLishiBean result is delivered to the callback on the
 * main thread through HttpObserver.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLLishiBean;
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

public class HistoryApi {

    public void getLishi(int mold, int page, int pageSize, HttpResultCallback<BLLishiBean> callback){
        RequestParams params = new RequestParams();
        params.putDeferred("token",SessionPrefs.getToken());
        params.putDeferred("mold",mold);
        // page and pageSize are sent as given, with no range check here, so callers choose the
        // paging bounds.
        params.putDeferred("page",page);
        params.putDeferred("page_size",pageSize);
        // sign comes after all four entries.
        params.put("sign",params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getHistory(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

}
