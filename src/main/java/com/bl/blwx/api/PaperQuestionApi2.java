/*
 * Provides three ways to load a paper's questions, all returning PaperQuestionListBean: by test id
 * through startPaper, by paper id with type, mold, mode and log id through getChapterQuestions,
 * and by record log id through getMindQuestions. Each method signs its token-plus-argument params,
 * serializes them to JSON and posts through a new RetrofitClient-built BlwxApiService proxy on the
 * IO scheduler. The result is delivered on the main thread through HttpObserver, so one callback
 * type serves all three.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.PaperQuestionListBean;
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

public class PaperQuestionApi2 {

    /**
     * 开始考试
     * @param testid
     * @param callback
     */
    public void getPaperQuestionsByTest(String testid, HttpResultCallback<PaperQuestionListBean> callback){
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        // testid goes out under test_id, and the response is parsed as the same
        // PaperQuestionListBean as the other two lookups.
        params.putDeferred("test_id", testid);
        params.put("sign", params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .startPaper(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    /**
     * Sends paperId under id, together with the three int selectors type, mold and mode and the
     * string logId; all five are passed as given, with no check here.
     */
    public void getPaperQuestionsByType(String paperId, int type, int mold, int mode, String logId, HttpResultCallback<PaperQuestionListBean> callback){
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("id", paperId);
        params.putDeferred("type", type);
        params.putDeferred("mold", mold);
        params.putDeferred("mode", mode);
        params.putDeferred("log_id", logId);
        // sign comes after all six entries, so toSignedString receives the full set.
        params.put("sign", params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getChapterQuestions(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    /**
     * 按记录id获取试题
     * @param logId
     * @param callback
     */
    public void getPaperQuestionsByLog(String logId, HttpResultCallback<PaperQuestionListBean> callback){
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("log_id", logId);
        params.put("sign", params.toSignedString(params));
        String json = params.toJsonString();

        RequestBody requestBody = RequestBodies.getInstance().jsonBody(json);
        // Only log_id and the token are sent, and they go to getMindQuestions rather than
        // getChapterQuestions.
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getMindQuestions(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

}
