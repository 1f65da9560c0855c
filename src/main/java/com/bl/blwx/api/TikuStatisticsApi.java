/*
 * Fetches statistics for one question from two endpoints, getQuestionStats and
 * getNewQuestionStats, using identical signed bodies of session token and question id. The two
 * methods differ only in the endpoint they call. Both parse the reply as BLTiKuStatisticsBean and
 * report it on the main thread through HttpObserver, using a client from RetrofitFactory.create.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLTiKuStatisticsBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitFactory;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.BlwxApiService;
import com.bl.blwx.prefs.SessionPrefs;

public class TikuStatisticsApi {

    /**
     * Calls getQuestionStats with a body of token, question_id and sign, and nothing else.
     */
    public void getTikuStatistics(String questionId,
                                  HttpResultCallback<BLTiKuStatisticsBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("question_id", questionId);
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getQuestionStats(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    /**
     * Sends the same body as getTikuStatistics but to getNewQuestionStats; the result type is the
     * same BLTiKuStatisticsBean, so callers can use one callback type for both.
     */
    public void getTikuStatisticsDetail(String questionId,
                                        HttpResultCallback<BLTiKuStatisticsBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("question_id", questionId);
        // questionId is not checked for null or empty before it is signed.
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getNewQuestionStats(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
