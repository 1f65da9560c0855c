/*
 * Fetches a paged YueKao list and the details of a single YueKao test through BlwxApiService from
 * RetrofitClient. Each method builds a signed JSON body around the session token, posts it on the
 * io scheduler, and delivers the parsed bean to the callback on the main thread. The list request
 * takes its column id from SessionPrefs rather than from the caller.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLYueKaoInfoBean;
import com.bl.blwx.httpbean.BLYueKaoListBean;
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
 * YueKao 列表及详情接口
 */
public class YueKaoApi {
    /**
     * page and pageSize are sent as given; the column is not a parameter, so the list follows
     * whatever column SessionPrefs holds at call time.
     */
    public void getYueKaoList(int page, int pageSize, final HttpResultCallback<BLYueKaoListBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("page", page);
        params.putDeferred("page_size", pageSize);
        // The column id is read from SessionPrefs on each call; if it changes between two calls,
        // the second request asks for a different column.
        params.putDeferred("column_id", SessionPrefs.getColumnId());
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getYueKaoList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    /**
     * Sends only token and test_id, and parses the reply into BLYueKaoInfoBean.
     */
    public void getYueKaoInfo(String testId, final HttpResultCallback<BLYueKaoInfoBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("test_id", testId);
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getYueKaoInfo(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
