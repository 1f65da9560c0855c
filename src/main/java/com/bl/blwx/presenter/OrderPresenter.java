/*
 * Wraps OrderApi for the order screens: a page of orders, one order's detail, closing an order,
 * and the loan info of an order. Each method checks the view, signals onRequestStart, then passes
 * its arguments to OrderApi with a new HttpResultCallback bound to the same view. The reply type
 * of that callback is inferred from each OrderApi method.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.OrderApi;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class OrderPresenter extends BasePresenter {
    OrderApi model;

    public OrderPresenter(ApiCallback callback) {
        this.view = callback;
        model = new OrderApi();
    }

    /**
     * page and pageSize are forwarded unchecked.
     */
    public void getOrderList(int page, int pageSize) {
        if (view != null) {
            view.onRequestStart();
            model.getMyOrderList(page, pageSize, new HttpResultCallback<>(view));
        }
    }

    public void getOrderDetail(String orderId) {
        if (view != null) {
            view.onRequestStart();
            model.getOrderDetail(orderId, new HttpResultCallback<>(view));
        }
    }

    /**
     * cancelOrder goes to closeOrder with the order id as given.
     */
    public void cancelOrder(String orderId) {
        if (view != null) {
            view.onRequestStart();
            model.closeOrder(orderId, new HttpResultCallback<>(view));
        }
    }

    /**
     * Loan (小恒钱包) application of an order: the reply carries the provider's page.
     */
    public void payOrder(String orderId) {
        if (view != null) {
            view.onRequestStart();
            model.getXhInfo(orderId, new HttpResultCallback<>(view));
        }
    }
}
