/*
 * Handles the user's orders through four signed JSON requests: a paged order list, the detail of
 * one order, closing an order, and a call to the payClass endpoint for an order. Each method
 * builds fresh RequestParams starting with the session token, adds its own fields and puts the
 * sign last. It then serializes the params to JSON and posts them through BlwxApiService. The
 * result reaches the typed callback through an HttpObserver on the Android main thread.
 * getOrderDetail and closeOrder send identical bodies and differ only in the endpoint they call.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLMyOrderListBean;
import com.bl.blwx.httpbean.BLOrderCloseBean;
import com.bl.blwx.httpbean.BLOrderDetailBean;
import com.bl.blwx.httpbean.BLXhBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitClient;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.BlwxApiService;
import com.bl.blwx.prefs.SessionPrefs;

public class OrderApi {

    /**
     * page and pageSize are sent as given; for example, page 2 with pageSize 10 gives a body of
     * token, page 2, page_size 10 and sign.
     */
    public void getMyOrderList(int page, int pageSize,
                               HttpResultCallback<BLMyOrderListBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("page", page);
        params.putDeferred("page_size", pageSize);
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getOrderList(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    public void getOrderDetail(String orderId,
                               HttpResultCallback<BLOrderDetailBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("order_id", orderId);
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getOrderDetail(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    /**
     * No local confirmation or state check is made; the request is posted as soon as this is
     * called, and the outcome is known only from the BLOrderCloseBean passed to the callback.
     */
    public void closeOrder(String orderId,
                           HttpResultCallback<BLOrderCloseBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("order_id", orderId);
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .closeOrder(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    public void getXhInfo(String orderId,
                          HttpResultCallback<BLXhBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("order_id", orderId);
        // type 13 and eq_type 100 are fixed in code and are among the signed fields, so every
        // getXhInfo call sends the same pair whatever the order.
        params.putDeferred("type", 13);
        params.putDeferred("eq_type", 100);
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        // The request goes to payClass, not to one of the order endpoints, and its reply is parsed
        // as BLXhBean.
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .payClass(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
