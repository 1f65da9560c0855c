/*
 * Reads download information in two calls: getInformationTypeList fetches the type list for the
 * column stored in SessionPrefs, and getInformationList pages through items filtered by a
 * downtype_id. Both sign the token-plus-argument params, send them as JSON through a
 * RetrofitClient-built BlwxApiService proxy on the IO scheduler, and receive the result on the
 * main thread through HttpObserver.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLMyInformationListBean;
import com.bl.blwx.httpbean.BLMyInformationTypeListBean;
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

public class InformationApi {
    public void getInformationTypeList(HttpResultCallback<BLMyInformationTypeListBean> callback){
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        // column_son_id is read from SessionPrefs.getColumnId() rather than passed in, so the list
        // follows whatever column the session currently stores.
        params.putDeferred("column_son_id", SessionPrefs.getColumnId());
        params.put("sign", params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getDownloadTypeList(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    public void getInformationList(int page,int pageSize,int downtypeId,HttpResultCallback<BLMyInformationListBean> callback){
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("page",page);
        params.putDeferred("page_size",pageSize);
        // page, page_size and downtype_id go out as the given ints, without range checks.
        params.putDeferred("downtype_id",downtypeId);
        // sign is added after all four entries, so toSignedString receives the complete set.
        params.put("sign", params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getDownloadList(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
