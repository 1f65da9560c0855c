/*
 * Two course-purchase requests share one pattern. Each fills RequestParams with the session token
 * and any inputs, adds a sign from toSignedString, serializes to JSON and posts through a fresh
 * RetrofitClient-built BlwxApiService proxy on the IO scheduler, and results arrive on the main
 * thread through HttpObserver. getKeCheng loads a course list and getBuyClassType loads the
 * purchasable class types.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLBuyClassTypeBean;
import com.bl.blwx.httpbean.BLKeChengBean;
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

public class ClassBuyApi {

    public void getKeCheng(String id,String isDM2,String isCompany,String isFriend,String isXietong,HttpResultCallback<BLKeChengBean> callback){
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        // Parameter names do not match the keys: id is sent as type, isDM2 as id and isCompany as
        // recommend, so callers must be changed with this mapping in mind.
        params.putDeferred("type",id);
        params.putDeferred("id",isDM2);
        params.putDeferred("recommend",isCompany);

        // column_id (from isFriend) and column_son_id (from isXietong) are added only when
        // SessionPrefs reports no login; for a logged-in user those two arguments are ignored.
        if(!SessionPrefs.isLoggedIn()){
            params.putDeferred("column_id",isFriend);
            params.putDeferred("column_son_id",isXietong);
        }

        // The sign is taken after the conditional block, so toSignedString receives whichever set
        // of entries was added.
        params.put("sign",params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getClassWebList(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    public void getBuyClassType(HttpResultCallback<BLBuyClassTypeBean> callback){
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.put("sign", params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getBuyClassType(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
