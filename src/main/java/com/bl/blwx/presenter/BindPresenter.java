/*
 * Sends student_id, log_id and type to LookPlayerApi.getLookPlayerList after calling the view's
 * onRequestStart; with no view attached, nothing runs.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.LookPlayerApi;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class BindPresenter extends BasePresenter {
    LookPlayerApi model;

    public BindPresenter(ApiCallback callback) {
        this.view = callback;
        model = new LookPlayerApi();
    }

    public void bind(String student_id, String log_id, int type) {
        if (view != null) {
            view.onRequestStart();
            model.getLookPlayerList(student_id, log_id, type, new HttpResultCallback<>(view));
        }
    }
}
