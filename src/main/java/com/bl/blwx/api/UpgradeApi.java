/*
 * Asks the server whether an app upgrade is available by posting a signed JSON body of type and
 * version through BlwxApiService from RetrofitClient. Unlike the other requests here it sends no
 * session token, so it does not read SessionPrefs.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLUpgradeBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitClient;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.BlwxApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

public class UpgradeApi {
    public void checkUpgrade(String version, final HttpResultCallback<BLUpgradeBean> callback) {
        RequestParams params = new RequestParams();
        // type is put as the string "2", not an int, and with version it is the only input the
        // sign covers.
        params.putDeferred("type", "2");
        params.putDeferred("version", version);
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .checkUpgrade(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
