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
     * Requests the questions of the given log; a null view means no onStart and no request.
     */
    public void loadPaper(String logId){
        if (view!=null) {
            view.onRequestStart();
            model.getPaperQuestionsByLog(logId,
                    new HttpResultCallback<PaperQuestionListBean>(view));
        }
    }
    /**
     * All five values go to getPaperQuestionsByType in this order. None are checked, so zero,
     * negative or null values pass through.
     */
    public void loadQuestions(String paperId,int type,int mold,int mode,String logId){
        if (view!=null){
            view.onRequestStart();
            model.getPaperQuestionsByType(paperId,
                        type,
                        mold,
                        mode,
                        logId,
                        new HttpResultCallback<PaperQuestionListBean>(view));
        }
    }
    /**
     * Sends testId to getPaperQuestionsByTest after onStart, so the view's start hook runs before
     * the request is sent.
     */
    public void startPaper(String testId) {
        if (view != null) {
            view.onRequestStart();
            model.getPaperQuestionsByTest(testId, new HttpResultCallback<>(view));
        }
    }

}
