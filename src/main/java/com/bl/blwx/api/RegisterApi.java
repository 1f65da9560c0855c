/*
 * Registers a new account. It signs the username, the password passed through SessionPrefs.md5,
 * the SMS code, and the login type and number, then posts them through the register call of
 * AccountApiService.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLRegisterBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitFactory;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;

/**
 * 用户注册
 * 无需 token 参数
 */
public class RegisterApi {

    /**
     * loginType and loginNumber are strings sent as given; the method neither checks them nor
     * compares them with userName.
     */
    public void register(String userName, String password,
                         String smsCode, String loginType,
                         String loginNumber,
                         HttpResultCallback<BLRegisterBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("username", userName);
        // Only the output of SessionPrefs.md5 goes into the body, so the plain password given to
        // register is never put into params.
        params.putDeferred("pwd", SessionPrefs.md5(password));
        params.putDeferred("sms_code", smsCode);
        params.putDeferred("login_type", loginType);
        params.putDeferred("login_number", loginNumber);
        // Note: no token for this API
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(com.bl.blwx.prefs.AccountApiService.class)
                .register(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
