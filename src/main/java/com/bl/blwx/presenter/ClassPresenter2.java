/*
 * Calls CouponApi.getCoupon when load runs, right after the view's onRequestStart; a null view
 * skips both steps.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.CouponApi;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class ClassPresenter2 extends BasePresenter {
    CouponApi model;

    public ClassPresenter2(ApiCallback callback) {
        this.view = callback;
        model = new CouponApi();
    }

    public void load() {
        if (view != null) {
            view.onRequestStart();
            model.getCoupon(new HttpResultCallback<>(view));
        }

    }
}
