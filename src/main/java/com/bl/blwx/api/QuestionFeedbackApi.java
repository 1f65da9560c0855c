/*
 * Submits feedback on one question: the session token, question id, a feedback type and free text
 * are signed together and posted to submitQuestionFeedback. The BLTiMuFanKuiBean reply is
 * delivered on the main thread.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLTiMuFanKuiBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitClient;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.BlwxApiService;
import com.bl.blwx.prefs.SessionPrefs;

public class QuestionFeedbackApi {

    public void submitQuestionFeedback(String questionId, String type, String content,
                                       HttpResultCallback<BLTiMuFanKuiBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("question_id", questionId);
        // type is taken as a String here, unlike the int type fields elsewhere in this package,
        // and is sent without conversion.
        params.putDeferred("type", type);
        // content is not trimmed or length-checked before it is signed.
        params.putDeferred("content", content);
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .submitQuestionFeedback(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
