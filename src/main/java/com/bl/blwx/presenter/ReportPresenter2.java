package com.bl.blwx.presenter;

import com.bl.blwx.api.ClassDetailsApi;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class ReportPresenter2 extends BasePresenter {

    private ClassDetailsApi model;

    public ReportPresenter2(ApiCallback callback) {
        this.view = callback;
        model = new ClassDetailsApi();
    }

    /**
     * Requests class details for courseType through ClassDetailsApi. The view's onRequestStart runs
     * first, so it precedes any result.
     */
    public void load(String courseType) {
        if (view != null) {
            view.onRequestStart();
            model.getClassDetails(courseType, new HttpResultCallback<>(view));
        }
    }
}
