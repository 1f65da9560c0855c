/*
 * Uses ForecastApi for two calls: load runs getForecast after onRequestStart, while refresh runs
 * getIsSign. Both skip the request when no view is attached.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.ForecastApi;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class NodePresenter extends BasePresenter {
    /**
     * Package-private and set once in the constructor.
     */
    ForecastApi model;

    public NodePresenter(ApiCallback callback) {
        this.view = callback;
        model = new ForecastApi();
    }

    public void load() {
        if (view != null) {
            view.onRequestStart();
            model.getForecast(new HttpResultCallback<>(view));
        }
    }

    // Requests without signalling the start of loading to the view.
    public void refresh() {
        if (view != null) {
            model.getIsSign(new HttpResultCallback<>(view));
        }
    }
}
