/*
 * Requests notification pages and single messages for the user named by the session token.
 * getNotifications sends paging values and shebei, and getMessageInfo sends one message id. Each
 * method signs its own parameters, posts them as JSON through BlwxApiService and passes the parsed
 * bean to the callback on the main thread. No state is kept between calls.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLMessageInfoBean;
import com.bl.blwx.httpbean.BLNotificationBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitClient;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.BlwxApiService;
import com.bl.blwx.prefs.SessionPrefs;

public class MessageApi {

    /**
     * page, pageSize and shebei go to the server unchanged; none of them is checked or bounded
     * here.
     */
    public void getNotifications(int page, int pageSize, int shebei,
                                 HttpResultCallback<BLNotificationBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("page", page);
        params.putDeferred("page_size", pageSize);
        params.putDeferred("shebei", shebei);
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getNotificationList(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    public void getMessageInfo(String messageId,
                               HttpResultCallback<BLMessageInfoBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        // messageId is sent exactly as given, with no null or empty check before signing.
        params.putDeferred("message_id", messageId);
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getMessageInfo(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
