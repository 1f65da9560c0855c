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
     * Takes class_id as an int, unlike the String ids used elsewhere, and passes class_id, type
     * and year to getPaperQuestionPage unchanged.
     */
    public void getWrongQuestions(int class_id,int type,int year) {
        if (view != null) {
            view.onRequestStart();
            model.getPaperQuestionPage(class_id,type,year,
                    new HttpResultCallback<>(view));
        }
    }
}
