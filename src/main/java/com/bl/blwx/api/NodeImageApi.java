/*
 * Deletes an image attached to a question: the token, question_id and img_url are signed,
 * serialized to JSON and posted to the deleteNoteImage endpoint of a RetrofitFactory-built proxy,
 * and the BLDeleteNodeImageBean result is delivered on the main thread through HttpObserver.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLDeleteNodeImageBean;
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

public class NodeImageApi {
    public void deleteNodeImage(String questionId, String imageUrl, HttpResultCallback<BLDeleteNodeImageBean> callback){
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("question_id", questionId);
        // imageUrl is sent under img_url exactly as given.
        params.putDeferred("img_url", imageUrl);
        // sign is added after all three entries, so toSignedString receives them together.
        params.put("sign", params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .deleteNoteImage(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
