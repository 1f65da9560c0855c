package com.bl.blwx.presenter;

import com.bl.blwx.api.CoursewareApi;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class SignPresenter extends BasePresenter {
    CoursewareApi model;

    public SignPresenter(ApiCallback callback) {
        this.view = callback;
        model = new CoursewareApi();
    }

    /**
     * Issues getCourseware through CoursewareApi after onStart; nothing happens when the view is
     * null.
     */
    public void checkSign() {
        if (view != null) {
            view.onRequestStart();
            model.getCourseware(new HttpResultCallback<>(view));
        }
    }
}
