/*
 * Account requests go through an AccountApiService built by RetrofitFactory: login signs in with a
 * username and password, and getOffs posts the session token to cancelMembership. Both fill
 * RequestParams, add a sign from toSignedString over the entries already present, serialize to
 * JSON, run on the IO scheduler and hand the parsed bean to HttpObserver on the main thread.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLLoginBean;
import com.bl.blwx.httpbean.BLOffsBean;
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

public class LoginApi {

    public void login(String loginName,String password, HttpResultCallback<BLLoginBean> callback){
        RequestParams params = new RequestParams();
        // login sends no token entry, unlike the other requests in this package; the username goes
        // out as given.
        params.putDeferred("username",loginName);
        // The password goes out twice: as its SessionPrefs.md5 digest under pwd and unchanged
        // under pwd_web.
        params.putDeferred("pwd", SessionPrefs.md5(password));
        params.putDeferred("pwd_web",password);
        // sign follows all three credential entries, so toSignedString receives them together.
        params.put("sign",params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(AccountApiService.class)
                .login(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    public void getOffs(HttpResultCallback<BLOffsBean> callback){
        RequestParams params = new RequestParams();
        // getOffs sends only the token stored in SessionPrefs and no other entry.
        params.putDeferred("token",SessionPrefs.getToken());
        params.put("sign",params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(AccountApiService.class)
                .cancelMembership(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

}
