/*
 * Fetches live-session lists in two ways: getTodayLives by type with paging, and
 * getTodayLiveByTime for a given time string. Both send the session token, and they add column_id
 * and column_son_id only when SessionPrefs.isLoggedIn() is false. The set of signed fields
 * therefore depends on the login state at call time. Both parse the reply as BLTodayLiveBean and
 * pass it to the callback on the main thread.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLTodayLiveBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitClient;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.BlwxApiService;
import com.bl.blwx.prefs.SessionPrefs;

public class TodayLiveApi {

    public void getTodayLives(int type, int page, int pageSize,
                              String columnId, String columnSonId,
                              HttpResultCallback<BLTodayLiveBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("type", type);
        params.putDeferred("page", page);
        // When logged in, the column arguments are ignored. For type 1, page 1 and pageSize 10,
        // the body is token, type, page, page_size and sign; when logged out, column_id and
        // column_son_id are added to it.
        if (!SessionPrefs.isLoggedIn()) {
            params.putDeferred("column_id", columnId);
            params.putDeferred("column_son_id", columnSonId);
        }
        // page_size goes in after the conditional block but still before the sign, so it is signed
        // in either login state.
        params.putDeferred("page_size", pageSize);
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getLiveList(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    /**
     * time is forwarded as the caller's string, with no parsing or format check.
     */
    public void getTodayLiveByTime(String time, String columnId, String columnSonId,
                                   HttpResultCallback<BLTodayLiveBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("time", time);
        if (!SessionPrefs.isLoggedIn()) {
            params.putDeferred("column_id", columnId);
            params.putDeferred("column_son_id", columnSonId);
        }
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getLiveListNew(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
