package com.bl.blwx.presenter;

import com.bl.blwx.api.ChangePasswordApi;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class ChangePasswordPresenter extends BasePresenter {
    ChangePasswordApi model;

    public ChangePasswordPresenter(ApiCallback callback) {
        this.view = callback;
        model =new ChangePasswordApi();
    }

    /**
     * Forwards oldPassword, newPassword and newPasswordAgain to changePassword in that order; no
     * comparison or validation happens here.
     */
    public void changePassword(String oldPassword, String newPassword, String newPasswordAgain) {
        if (view != null) {
            view.onRequestStart();
            model.changePassword(oldPassword, newPassword, newPasswordAgain, new HttpResultCallback<>(view));
        }
    }
}
