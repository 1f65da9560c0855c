package com.bl.blwx.presenter;

import android.content.Context;

import com.bl.blwx.api.PaperQuestionApi2;
import com.bl.blwx.httpbean.PaperQuestionListBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class PaperPresenter extends BasePresenter {
    private PaperQuestionApi2 model;
    public PaperPresenter(ApiCallback callback, Context context){
        this.view=callback;
        model=new PaperQuestionApi2();
    }
    /**
     * Requests questions by log for the given type; a null view means no onStart and no request.
     */
    public void loadPaper(String type){
        if (view!=null) {
            view.onRequestStart();
            model.getPaperQuestionsByLog(type,
                    new HttpResultCallback<PaperQuestionListBean>(view));
        }
    }
    /**
     * All five values go to getPaperQuestionsByType in this order. None are checked, so zero,
     * negative or null values pass through.
     */
    public void loadQuestions(String class_id,int year,int month,int value3,String value5){
        if (view!=null){
            view.onRequestStart();
            model.getPaperQuestionsByType(class_id,
                        year,
                        month,
                        value3,
                        value5,
                        new HttpResultCallback<PaperQuestionListBean>(view));
        }
    }
    /**
     * Sends logId to getPaperQuestionsByTest after onStart, so the view's start hook runs before
     * the request is sent.
     */
    public void startPaper(String logId) {
        if (view != null) {
            view.onRequestStart();
            model.getPaperQuestionsByTest(logId, new HttpResultCallback<>(view));
        }
    }

}
