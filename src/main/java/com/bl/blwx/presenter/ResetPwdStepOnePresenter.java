package com.bl.blwx.presenter;

import com.bl.blwx.api.ResetPwdStepOneApi;
import com.bl.blwx.httpbean.BLResetPwdOneBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

/**
 * First step of a password reset: checks phone and SMS code, the answer carries the reset key.
 */
public class ResetPwdStepOnePresenter extends BasePresenter {
    private ResetPwdStepOneApi model;

    public ResetPwdStepOnePresenter(ApiCallback callback) {
        this.view = callback;
        model = new ResetPwdStepOneApi();
    }

    public void resetPasswordStepOne(String phone, String smsCode) {
        if (view != null) {
            view.onRequestStart();
            model.resetPasswordStepOne(phone, smsCode, new HttpResultCallback<BLResetPwdOneBean>(view));
        }
    }
}
