/*
 * Sends an order id to NoCardApi.getNoCardInfo, reports the start to the attached ApiCallback
 * first, and routes the reply back to it through an HttpResultCallback.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.NoCardApi;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class FavoritePresenter extends BasePresenter {
    NoCardApi model;

    public FavoritePresenter(ApiCallback callback) {
        this.view = callback;
        model = new NoCardApi();
    }

    /**
     * Asks whether the no-card installment of the order went through.
     */
    public void addFavorite(String orderId) {
        // A null view skips both the start signal and the request.
        if (view != null) {
            view.onRequestStart();
            model.getNoCardInfo(orderId, new HttpResultCallback<>(view));
        }
    }
}
