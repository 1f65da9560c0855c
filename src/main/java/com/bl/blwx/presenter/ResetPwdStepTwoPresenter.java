/*
 * Forwards the second reset step to ResetPwdStepTwoApi and returns a BLResetPwdTwoBean to the
 * view.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.ResetPwdStepTwoApi;
import com.bl.blwx.httpbean.BLResetPwdTwoBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

/**
 * Second step of a password reset: sends phone, reset key, new password and its confirmation.
 */
public class ResetPwdStepTwoPresenter extends BasePresenter {
    private ResetPwdStepTwoApi model;

    public ResetPwdStepTwoPresenter(ApiCallback callback) {
        this.view = callback;
        model = new ResetPwdStepTwoApi();
    }

    /**
     * resetKey is the key the first step's reply carries. The presenter does not compare password
     * with passwordConfirm; both are sent as given.
     */
    public void resetPasswordStepTwo(String phone, String resetKey, String password, String passwordConfirm) {
        if (view != null) {
            view.onRequestStart();
            model.resetPasswordStepTwo(phone, resetKey, password, passwordConfirm, new HttpResultCallback<BLResetPwdTwoBean>(view));
        }
    }
}
