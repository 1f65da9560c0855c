/*
 * Finishes a password reset. It sends the username, a reset key, and both password entries, each
 * passed through SessionPrefs.md5, signed and without a token, to the resetPasswordStepTwo call of
 * AccountApiService.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLResetPwdTwoBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitFactory;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;

/**
 * 重置密码 第二步
 * 无需 token 参数
 */
public class ResetPwdStepTwoApi {

    public void resetPasswordStepTwo(String userName, String resetKey,
                                     String password, String passwordConfirm,
                                     HttpResultCallback<BLResetPwdTwoBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("username", userName);
        // resetKey is supplied by the caller; nothing here takes it from the step-one reply or
        // checks that it is set.
        params.putDeferred("reset_key", resetKey);
        params.putDeferred("pwd", SessionPrefs.md5(password));
        // This method does not compare password and passwordConfirm; both digests are sent, so a
        // mismatch reaches the server as two different values.
        params.putDeferred("pwd_yz", SessionPrefs.md5(passwordConfirm));
        // Note: no token for this API
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(com.bl.blwx.prefs.AccountApiService.class)
                .resetPasswordStepTwo(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
