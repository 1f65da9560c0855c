/*
 * Sends a signed JSON request that adds a piece of content to a question, then passes the parsed
 * reply to the caller's callback. Fields go into a RequestParams, a "sign" is computed from them
 * and added, and the whole set is turned into JSON. The JSON is posted through the BlwxApiService
 * built by RetrofitFactory.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLAddNodeBean;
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

public class AddNodeApi {
    public void addNode(String questionId, String content, final HttpResultCallback<BLAddNodeBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("question_id", questionId);
        params.putDeferred("content", content);
        // The sign is computed only after token, question_id and content are in params, so it is
        // built from those three; a field put below this line was not in params when the sign was
        // taken.
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        // subscribeOn moves the network call onto the io scheduler wherever it sits in the chain,
        // and observeOn delivers the result or error to the callback on the Android main thread.
        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .addNode(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
