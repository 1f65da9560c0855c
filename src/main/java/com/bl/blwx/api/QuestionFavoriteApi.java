/*
 * Marks one question as a favorite: the session token and question id are signed and posted to
 * markQuestion, and the BLShiTiShouCangBean reply goes to the callback.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLShiTiShouCangBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitClient;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.BlwxApiService;
import com.bl.blwx.prefs.SessionPrefs;

/**
 * 题目收藏接口
 */
public class QuestionFavoriteApi {

    public void addQuestionFavorite(String questionId, HttpResultCallback<BLShiTiShouCangBean> callback) {
        RequestParams mainParams = new RequestParams();
        mainParams.putDeferred("token", SessionPrefs.getToken());
        mainParams.putDeferred("question_id", questionId);
        // mainParams is the only parameter set here; the sign is computed from it once token and
        // question_id are in, and is then added to the same object.
        mainParams.put("sign", mainParams.toSignedString(mainParams));

        String jsonString = mainParams.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .markQuestion(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
