/*
 * Calls ActivityApi.getActivity when load runs, preceded by the view's onRequestStart; nothing is
 * sent if the constructor received a null callback.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.ActivityApi;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class CollectionPresenter extends BasePresenter {
    ActivityApi model;

    public CollectionPresenter(ApiCallback callback) {
        this.view = callback;
        model = new ActivityApi();
    }

    public void load() {
        if (view != null) {
            view.onRequestStart();
            model.getActivity(new HttpResultCallback<>(view));
        }
    }
}
