/*
 * Requests the buy-class list for the current session with a signed JSON body holding only the
 * token. The body is posted through the BlwxApiService from RetrofitClient on the io scheduler,
 * and the result reaches the callback on the main thread.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLBuyClassBean;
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

public class BuyClassApi {
    /**
     * The sign is computed from params while they hold only the token, so the reply depends on the
     * session alone.
     */
    public void getBuyClassList(final HttpResultCallback<BLBuyClassBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getBuyClassList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
