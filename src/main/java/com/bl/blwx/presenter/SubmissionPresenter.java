/*
 * Calls SubmissionApi.getSubmissions with no arguments and delivers a BLSubmissionBean to the view
 * through an HttpResultCallback.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.SubmissionApi;
import com.bl.blwx.httpbean.BLSubmissionBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

/**
 * Asks whether the user still has sign-up materials to submit.
 */
public class SubmissionPresenter extends BasePresenter {
    SubmissionApi model;

    public SubmissionPresenter(ApiCallback callback) {
        this.view = callback;
        model = new SubmissionApi();
    }

    public void getSubmissions() {
        // No view means no request. Otherwise onRequestStart fires before the call.
        if (view != null) {
            view.onRequestStart();
            model.getSubmissions(new HttpResultCallback<BLSubmissionBean>(view));
        }
    }
}
