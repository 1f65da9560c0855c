/*
 * Forwards answer uploads to AnswerUploadApi. Each method calls onRequestStart on the screen and
 * passes an HttpResultCallback typed to that upload's reply bean. This way the screen gets
 * single-answer, whole-sheet and monthly-exam results through one ApiCallback. A null screen makes
 * every method do nothing and send no request.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.AnswerUploadApi;
import com.bl.blwx.httpbean.BLUpAllAnswerBean;
import com.bl.blwx.httpbean.BLUpUserAnswerBean;
import com.bl.blwx.httpbean.BLYueKaoUpAllAnswerBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

import org.json.JSONArray;

public class AnswerPresenter extends BasePresenter {
    private AnswerUploadApi model;
    public AnswerPresenter(ApiCallback callback) {
        this.view = callback;
        model = new AnswerUploadApi();
    }
    /**
     * Uploads the answer of one question; type is 1 when redoing wrong questions, else 0.
     */
    public void submitUserAnswer(String logId, String questionId, String answer, int time, int type) {
        if (view != null) {
            view.onRequestStart();
            // time is passed on as an int here, while the whole-sheet upload takes time as a
            // string together with a separate stopTime.
            model.uploadAnswer(logId, questionId, answer, time, type,
                    new HttpResultCallback<BLUpUserAnswerBean>(view));
        }
    }
    /**
     * Hands in (isSave 0) or saves (isSave 1) the whole answer sheet.
     */
    public void submitAllAnswers(String logId, String stopTime, int isSave, String time, int lastQuestionNumber, JSONArray answerList) {
        if (view != null) {
            view.onRequestStart();
            model.uploadAllAnswers(logId, stopTime, isSave, time, lastQuestionNumber, answerList,
                    new HttpResultCallback<BLUpAllAnswerBean>(view));
        }
    }
    /**
     * Hands in the answer sheet of a monthly exam.
     */
    public void submitYueKaoAnswers(String logId, JSONArray answerList) {
        if (view != null) {
            view.onRequestStart();
            model.uploadYueKaoAnswers(logId, answerList,
                    new HttpResultCallback<BLYueKaoUpAllAnswerBean>(view));
        }
    }
}
