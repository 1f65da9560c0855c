/*
 * Forwards phone and type to PhoneCodeApi.requestPhoneCode, reports the start to the ApiCallback
 * and delivers a BLPhoneCode reply to it.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.PhoneCodeApi;
import com.bl.blwx.httpbean.BLPhoneCode;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

/**
 * Requests an SMS code for a phone number (type 0 = register, 1 = forgotten password).
 */
public class PhoneCodePresenter extends BasePresenter {
    private PhoneCodeApi model;

    public PhoneCodePresenter(ApiCallback callback) {
        this.view = callback;
        model = new PhoneCodeApi();
    }

    /**
     * Neither phone nor type is checked here, and a null view skips the request.
     */
    public void requestPhoneCode(String phone, int type) {
        if (view != null) {
            view.onRequestStart();
            model.requestPhoneCode(phone, type, new HttpResultCallback<BLPhoneCode>(view));
        }
    }
}
