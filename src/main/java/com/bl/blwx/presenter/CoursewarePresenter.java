/*
 * Requests courseware through CoursewareApi.getCourseware and calls the view's onRequestStart
 * beforehand; if no view was passed in, no request is made.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.CoursewareApi;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class CoursewarePresenter extends BasePresenter {
    CoursewareApi model;

    public CoursewarePresenter(ApiCallback callback) {
        this.view = callback;
        model = new CoursewareApi();
    }

    public void getCourseware() {
        if (view != null) {
            view.onRequestStart();
            model.getCourseware(new HttpResultCallback<>(view));
        }
    }
}
