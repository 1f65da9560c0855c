package com.bl.blwx.presenter;

import com.bl.blwx.api.ClassOrderApi;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class CouponPresenter extends BasePresenter {
    ClassOrderApi model;

    public CouponPresenter(ApiCallback callback) {
        this.view = callback;
        model = new ClassOrderApi();
    }

    /**
     * Order preview of a class: prices, saved address and the coupons usable on it.
     */
    public void useCoupon(String classId) {
        if (view != null) {
            view.onRequestStart();
            model.getClassOrder(classId, new HttpResultCallback<>(view));
        }
    }
}
