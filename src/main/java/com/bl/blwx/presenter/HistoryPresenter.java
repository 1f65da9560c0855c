package com.bl.blwx.presenter;

import com.bl.blwx.api.HistoryApi;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class HistoryPresenter extends BasePresenter {
    HistoryApi model;
    public HistoryPresenter(ApiCallback callback) {
        this.view = callback;
        model =new HistoryApi();
    }

    /**
     * mold, page and pageSize go to getLishi in that order without validation. No view means no
     * request.
     */
    public void getLishi(int mold,int page,int pageSize) {
        if (view != null) {
            view.onRequestStart();
            model.getLishi(mold, page, pageSize, new HttpResultCallback<>(view));
        }
    }
}
