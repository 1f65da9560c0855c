package com.bl.blwx.presenter;

import com.bl.blwx.api.AddressApi;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class AddressPresenter extends BasePresenter {
    AddressApi model;

    public AddressPresenter(ApiCallback callback) {
        this.view = callback;
        model = new AddressApi();
    }

    /**
     * Province/city/district tree for the address picker.
     */
    public void getCities() {
        if (view != null) {
            view.onRequestStart();
            model.getCityList(new HttpResultCallback<>(view));
        }
    }

    /**
     * Creates the order of a class with its delivery address; the reply carries the order id.
     */
    public void saveAddress(String classId, int couponId, String sendCity, String sendAddress,
                            String sendName, String sendPhone, String orderId, String payConfigId,
                            String prizeId) {
        if (view != null) {
            view.onRequestStart();
            model.createOrder(classId, couponId, sendCity, sendAddress, sendName, sendPhone, orderId,
                    payConfigId, prizeId, new HttpResultCallback<>(view));
        }
    }

    /**
     * Creates the tail-payment order of an existing order; the reply carries its order id.
     */
    public void updateAddress(String classId, String orderId, String payConfigId, String prizeId) {
        if (view != null) {
            view.onRequestStart();
            model.submitPrize(classId, orderId, payConfigId, prizeId, new HttpResultCallback<>(view));
        }
    }
}
