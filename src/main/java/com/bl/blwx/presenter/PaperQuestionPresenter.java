/*
 * Fetches a page of the user's bookmarked or noted questions through PaperQuestionApi and delivers
 * a PaperQuestionListBean to the view passed in.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.PaperQuestionApi;
import com.bl.blwx.httpbean.PaperQuestionListBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class PaperQuestionPresenter extends BasePresenter {
    private PaperQuestionApi model;
    public PaperQuestionPresenter(ApiCallback callback) {
        this.view = callback;
        model = new PaperQuestionApi();
    }
    /**
     * One page of bookmarked (type 0) or noted (type 1) questions, latest (dateType 0) or all
     * (dateType 1).
     */
    public void getPaperQuestionList(int type, int dateType, int page, int pageSize) {
        // With no view the call is dropped. Otherwise onRequestStart comes first and the four ints
        // go out in the order type, dateType, page, pageSize.
        if (view != null) {
            view.onRequestStart();
            model.getPaperQuestionList(type, dateType, page, pageSize,
                    new HttpResultCallback<PaperQuestionListBean>(view));
        }
    }
}
