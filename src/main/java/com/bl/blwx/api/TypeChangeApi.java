/*
 * Requests type-change data for a column through the BlwxApiService from RetrofitFactory, using a
 * signed JSON body of token and column id. The call runs on the io scheduler and the callback
 * receives the result on the main thread.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLTypeChangeBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitFactory;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.BlwxApiService;
import com.bl.blwx.prefs.SessionPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * 类型切换接口
 */
public class TypeChangeApi {

    public void getTypeChange(String columnId, final HttpResultCallback<BLTypeChangeBean> callback) {
        // Marking params and jsonString final has no effect on behavior here; neither is captured
        // by an inner class.
        final RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("column_id", columnId);
        params.put("sign", params.toSignedString(params));
        final String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        // This class uses RetrofitFactory.create, unlike most of the banner and chapter requests,
        // which use RetrofitClient.createRetrofit.
        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getTypeChange(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

}
