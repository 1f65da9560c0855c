/*
 * Requests notice data in two signed JSON calls. getNoticeSubjects sends only the session token,
 * while getNoticeList sends a page, a page size, a type id and the column id held in SessionPrefs.
 * Both use the same build, sign, serialize and post sequence, and both return through an
 * HttpObserver on the main thread.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLNoticeListBean;
import com.bl.blwx.httpbean.BLNoticeSubjectBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitClient;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.BlwxApiService;
import com.bl.blwx.prefs.SessionPrefs;

public class NoticeApi {

    public void getNoticeSubjects(HttpResultCallback<BLNoticeSubjectBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        // Only the token is present, so the signature here covers a single field.
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getNoticeSubjects(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    /**
     * page and pageSize are forwarded unchanged; no bounds are applied here.
     */
    public void getNoticeList(int page, int pageSize, int typeId,
                              HttpResultCallback<BLNoticeListBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("page", page);
        params.putDeferred("page_size", pageSize);
        params.putDeferred("type_id", typeId);
        // column_id is read from the session at call time rather than passed in, so the value sent
        // is whatever SessionPrefs holds when the request is built.
        params.putDeferred("column_id", SessionPrefs.getColumnId());
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getNoticeList(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
