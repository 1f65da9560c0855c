/*
 * Loads a page of questions through PaperQuestionPageApi.getPaperQuestionPage for the view passed
 * in. The reply type is inferred from that API.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.PaperQuestionPageApi;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class WrongQuestionPresenter extends BasePresenter {
    PaperQuestionPageApi model;
    public WrongQuestionPresenter(ApiCallback callback) {
        this.view = callback;
        model =new PaperQuestionPageApi();
    }
    /**
     * Passes type, page and pageSize to getPaperQuestionPage unchanged.
     */
    public void getWrongQuestions(int type,int page,int pageSize) {
        // A missing view skips the request. Otherwise onRequestStart comes first and type, page,
        // pageSize go out in that order.
        if (view != null) {
            view.onRequestStart();
            model.getPaperQuestionPage(type,page,pageSize,
                    new HttpResultCallback<>(view));
        }
    }
}
