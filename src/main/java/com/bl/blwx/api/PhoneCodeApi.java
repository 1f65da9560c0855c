/*
 * Asks the server for a phone verification code. Only the phone and type fields are signed, and
 * they are posted through AccountApiService instead of BlwxApiService.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLPhoneCode;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitFactory;
import com.bl.blwx.prefs.ApiConfig;

/**
 * 获取手机验证码
 * 无需 token 参数
 */
public class PhoneCodeApi {

    public void requestPhoneCode(String phoneNum, int type,
                                 HttpResultCallback<BLPhoneCode> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("phone", phoneNum);
        // type is an int chosen by the caller and passed through unchanged; this class defines no
        // allowed values for it.
        params.putDeferred("type", type);
        // Note: no token for this API
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        // The client here comes from RetrofitFactory.create rather than
        // RetrofitClient.createRetrofit.
        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(com.bl.blwx.prefs.AccountApiService.class)
                .getPhoneCode(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
