/*
 * Passes the five registration strings to RegisterApi.register and hands the BLRegisterBean reply
 * to the view.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.RegisterApi;
import com.bl.blwx.httpbean.BLRegisterBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

/**
 * Registers an account with phone, password, SMS code, channel code and device brand.
 */
public class RegisterPresenter extends BasePresenter {
    private RegisterApi model;

    public RegisterPresenter(ApiCallback callback) {
        this.view = callback;
        model = new RegisterApi();
    }

    /**
     * Arguments go out in the order phone, password, smsCode, channelCode, brand. All are Strings,
     * so a swapped pair would still compile: keep the order matched with RegisterApi.
     */
    public void register(String phone, String password, String smsCode, String channelCode, String brand) {
        if (view != null) {
            view.onRequestStart();
            model.register(phone, password, smsCode, channelCode, brand, new HttpResultCallback<BLRegisterBean>(view));
        }
    }
}
