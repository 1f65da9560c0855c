/*
 * Calls LoginApi.getOffs and hands the result, typed as BLOffsBean, to the view given at
 * construction through an HttpResultCallback.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.LoginApi;
import com.bl.blwx.httpbean.BLOffsBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

/**
 * Cancels (deletes) the logged-in member's account.
 */
public class OffsPresenter extends BasePresenter {
    private LoginApi model;

    public OffsPresenter(ApiCallback callback) {
        this.view = callback;
        model = new LoginApi();
    }

    public void loadOffs() {
        if (view != null) {
            // onRequestStart fires before the call. Without a view nothing is sent.
            view.onRequestStart();
            model.getOffs(new HttpResultCallback<BLOffsBean>(view));
        }
    }
}
