/*
 * Handles identity and agreement requests: addPersonal submits a name, ID number and mobile,
 * openTest sends a go_url to openTesting, getContract loads the agreement, and getSign posts to
 * the sign endpoint. Every method puts the session token first, adds its own entries, appends a
 * sign from toSignedString(params) and serializes to JSON. It then posts through a new
 * RetrofitClient-built BlwxApiService proxy, running the request on the IO scheduler, and the bean
 * reaches the callback on the main thread through HttpObserver.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLAddPersonalBean;
import com.bl.blwx.httpbean.BLContractBean;
import com.bl.blwx.httpbean.BLSignBean;
import com.bl.blwx.httpbean.BLTestingBean;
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

public class PersonalInfoApi2 {

    /**
     * 实名信息提交
     * @param name
     * @param idCard
     * @param phone
     * @param callback
     */
    public void addPersonal(String name,String idCard,String phone,HttpResultCallback<BLAddPersonalBean> callback){
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("name", name);
        // The argument names differ from the keys: idCard is sent as idNo and phone as mobile.
        // None of the three values is checked or reformatted here.
        params.putDeferred("idNo", idCard);
        params.putDeferred("mobile", phone);
        // sign must come after name, idNo and mobile so that toSignedString receives them.
        params.put("sign", params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .addPersonal(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));

    }

    /**
     * goUrl is sent unchanged under go_url, and the BLTestingBean result arrives on the main
     * thread.
     */
    public void openTest(String goUrl, HttpResultCallback<BLTestingBean> callback){
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("go_url", goUrl);
        params.put("sign", params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .openTesting(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    /**
     * 获取协议
     */
    public void getContract(HttpResultCallback<BLContractBean> callback){
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        // Only the token is signed for the contract request.
        params.put("sign", params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getContract(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    /**
     * Sends the same token-only body as getContract, but to the sign endpoint; the result is
     * parsed as BLSignBean.
     */
    public void getSign(HttpResultCallback<BLSignBean> callback){
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.put("sign", params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        // Each call builds a fresh proxy, and subscribeOn(io) keeps the request off the main
        // thread.
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .sign(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }



}
