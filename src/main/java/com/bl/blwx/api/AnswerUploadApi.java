/*
 * Uploads answers as signed JSON through AccountApiService: one answer at a time, a whole answer
 * sheet with progress data, or a YueKao answer list. Each method fills a RequestParams, computes
 * "sign" from what has been put so far, and serializes it to JSON. The request runs on the io
 * scheduler and the result reaches the callback on the main thread. Both batch methods add the
 * answer array with putArray before the scalar fields, so the array is already in params when the
 * sign is taken.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLUpAllAnswerBean;
import com.bl.blwx.httpbean.BLUpUserAnswerBean;
import com.bl.blwx.httpbean.BLYueKaoUpAllAnswerBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitFactory;
import com.bl.blwx.prefs.AccountApiService;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

import org.json.JSONArray;

/**
 * 上传答案
 */
public class AnswerUploadApi {

    /**
     * Posts a single answer for one question within the log named by logId; time and type are ints
     * and are always sent.
     */
    public void uploadAnswer(String logId, String questionId, String answer,
                             int time, int type,
                             final HttpResultCallback<BLUpUserAnswerBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("log_id", logId);
        params.putDeferred("question_id", questionId);
        params.putDeferred("answer", answer);
        params.putDeferred("time", time);
        params.putDeferred("type", type);
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        // All three methods here use AccountApiService rather than the BlwxApiService used by most
        // other request classes.
        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(AccountApiService.class)
                .uploadAnswer(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    /**
     * Sends the full answer list along with stop_time, is_save, time and last_question_number.
     * Here time is taken as a String, unlike the int time in uploadAnswer.
     */
    public void uploadAllAnswers(String logId, String stopTime, int isSave, String time, int lastQuestionNumber, JSONArray answerList, final HttpResultCallback<BLUpAllAnswerBean> callback) {
        RequestParams params = new RequestParams();
        // The array goes in through putArray instead of putDeferred, and because it is added
        // before the sign line it is among the params the sign is computed from.
        params.putArray("answer_list", answerList);
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("log_id", logId);
        params.putDeferred("stop_time", stopTime);
        params.putDeferred("is_save", isSave);
        params.putDeferred("time", time);
        params.putDeferred("last_question_number", lastQuestionNumber);
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(AccountApiService.class)
                .uploadAllAnswers(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    /**
     * Sends only the answer list, token and log_id, with no timing, save flag or last-question
     * fields.
     */
    public void uploadYueKaoAnswers(String logId, JSONArray answerList,final HttpResultCallback<BLYueKaoUpAllAnswerBean> callback) {
        RequestParams params = new RequestParams();
        params.putArray("answer_list", answerList);
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("log_id", logId);
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitFactory.create(ApiConfig.API_BASE_URL)
                .create(AccountApiService.class)
                .uploadYueKaoAnswers(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
