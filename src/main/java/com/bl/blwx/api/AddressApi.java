/*
 * Builds signed JSON requests for the city list and for order and prize submission, and posts them
 * through the BlwxApiService from RetrofitFactory. Each method uses the same order: session token
 * first, then its own fields, then a "sign" computed over those fields, then JSON serialization
 * and an asynchronous call whose result reaches the callback on the main thread. createOrder and
 * submitPrize post to the same submitAddress endpoint and differ only in which fields the body
 * carries.
 */
package com.bl.blwx.api;

import android.text.TextUtils;

import com.bl.blwx.httpbean.BLAddressBean;
import com.bl.blwx.httpbean.BLCityBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitFactory;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.BlwxApiService;
import com.bl.blwx.prefs.SessionPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * 地址及快递接口
 */
public class AddressApi {
    /**
     * Sends only the token and its sign, so the request carries nothing but the current session.
     */
    public void getCityList(final HttpResultCallback<BLCityBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getCityList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    /**
     * Posts class, coupon, shipping and order fields together to the submitAddress endpoint;
     * callers without shipping details may pass null or empty for the four send strings.
     */
    public void createOrder(String classId, int couponId,
                            String sendCity, String sendAddress,
                            String sendName, String sendPhone,
                            String orderId, String payConfigId,
                            String prizeId, final HttpResultCallback<BLAddressBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("class_id", classId);
        // couponId is a primitive int, so coupon_id is always present in the body and cannot be
        // left out through this method.
        params.putDeferred("coupon_id", couponId);
        // TextUtils.isEmpty is true for both null and "", so each of the four send fields always
        // goes out as a string; for example a null sendCity becomes "". classId, orderId,
        // payConfigId and prizeId get no such handling and pass through as given.
        params.putDeferred("send_city", TextUtils.isEmpty(sendCity)?"":sendCity);
        params.putDeferred("send_address", TextUtils.isEmpty(sendAddress)?"":sendAddress);
        params.putDeferred("send_name", TextUtils.isEmpty(sendName)?"":sendName);
        params.putDeferred("send_phone", TextUtils.isEmpty(sendPhone)?"":sendPhone);
        params.putDeferred("order_id", orderId);
        params.putDeferred("pay_config_id", payConfigId);
        params.putDeferred("prize_id", prizeId);
        // Every field above, including the normalized send values, is already in params here, so
        // the sign is computed from the exact values that end up in the JSON.
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .submitAddress(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    /**
     * Reuses the submitAddress endpoint but sends only class, order, pay config and prize ids. It
     * carries no coupon_id and no send fields, so the server gets a request without shipping data.
     */
    public void submitPrize(String classId, String orderId, String payConfigId,
                            String prizeId, final HttpResultCallback<BLAddressBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("class_id", classId);
        params.putDeferred("order_id", orderId);
        params.putDeferred("pay_config_id", payConfigId);
        params.putDeferred("prize_id", prizeId);
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .submitAddress(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
