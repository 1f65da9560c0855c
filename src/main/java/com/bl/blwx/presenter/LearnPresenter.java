/*
 * Makes two LateLearnApi requests: loadLearnLast asks getLearnLast for a BLLateBean holding
 * class_info and live_info, and loadLearnList asks getLearnList for a BLLearnLastBean page of
 * entries.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.LateLearnApi;
import com.bl.blwx.httpbean.BLLateBean;
import com.bl.blwx.httpbean.BLLearnLastBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class LearnPresenter extends BasePresenter {
    LateLearnApi model;

    public LearnPresenter(ApiCallback callback) {
        this.view = callback;
        model = new LateLearnApi();
    }

    /**
     * Runs onRequestStart first; without a view, neither that hook nor the request happens.
     */
    public void loadLearnLast() {
        if (view != null) {
            view.onRequestStart();
            model.getLearnLast(new HttpResultCallback<BLLateBean>(view));
        }
    }

    /**
     * type, page and pageSize reach getLearnList unchecked, so a zero or negative
     * pageSize is sent as given.
     */
    public void loadLearnList(int type, int page, int pageSize) {
        if (view != null) {
            view.onRequestStart();
            model.getLearnList(type, page, pageSize, new HttpResultCallback<BLLearnLastBean>(view));
        }
    }

}
