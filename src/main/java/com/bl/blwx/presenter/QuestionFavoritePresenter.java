/*
 * Sends a question id to QuestionFavoriteApi.addQuestionFavorite and returns a BLShiTiShouCangBean
 * to the view.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.QuestionFavoriteApi;
import com.bl.blwx.httpbean.BLShiTiShouCangBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class QuestionFavoritePresenter extends BasePresenter {
    private QuestionFavoriteApi model;
    public QuestionFavoritePresenter(ApiCallback callback) {
        this.view = callback;
        model = new QuestionFavoriteApi();
    }
    /**
     * Bookmarks the question, or removes its bookmark; the reply message tells which.
     */
    public void addQuestionFavorite(String questionId) {
        // No view means no request and no start signal. Otherwise the question id is sent as
        // given.
        if (view != null) {
            view.onRequestStart();
            model.addQuestionFavorite(questionId, new HttpResultCallback<BLShiTiShouCangBean>(view));
        }
    }
}
