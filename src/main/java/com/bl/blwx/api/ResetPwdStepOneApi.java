/*
 * Starts a password reset by sending the username and SMS code, signed and without a token,
 * through AccountApiService. The BLResetPwdOneBean reply goes to the callback on the main thread.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLResetPwdOneBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitFactory;
import com.bl.blwx.prefs.ApiConfig;

/**
 * 重置密码 第一步
 * 无需 token 参数
 */
public class ResetPwdStepOneApi {

    public void resetPasswordStepOne(String userName, String smsCode,
                                     HttpResultCallback<BLResetPwdOneBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("username", userName);
        // smsCode is forwarded as typed; its length and format are not checked before the request
        // is signed.
        params.putDeferred("sms_code", smsCode);
        // Note: no token for this API
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        // As in the other token-less calls in this package, the client comes from RetrofitFactory
        // and the interface is AccountApiService.
        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(com.bl.blwx.prefs.AccountApiService.class)
                .resetPasswordStepOne(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
