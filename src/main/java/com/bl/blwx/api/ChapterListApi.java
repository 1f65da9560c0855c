/*
 * Requests two lists keyed by a mold value through AccountApiService, one from getZhangJieList and
 * one from getZhenTiList. Both build the same signed body of token and mold, serialize it to JSON,
 * post it on the io scheduler and deliver the parsed bean to the callback on the main thread.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLZhangJieListBean;
import com.bl.blwx.httpbean.BLZhenTiBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitFactory;
import com.bl.blwx.prefs.AccountApiService;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * 章节及真题列表接口
 */
public class ChapterListApi {
    /**
     * mold is an int and always sent; its value is passed through unchecked.
     */
    public void getZhangJieList(int mold, final HttpResultCallback<BLZhangJieListBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("mold", mold);
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(AccountApiService.class)
                .getZhangJieList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    /**
     * Same body as getZhangJieList, token and mold, but posted to getZhenTiList and parsed into
     * BLZhenTiBean.
     */
    public void getZhenTiList(int mold, final HttpResultCallback<BLZhenTiBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("mold", mold);
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(AccountApiService.class)
                .getZhenTiList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
