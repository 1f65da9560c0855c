/*
 * Offers two FeedbackApi calls: submitFeedback with a BLFanKuiWxBean result type, and
 * loadFeedbackNum via getFeedbackNum with a BLFeedBackNumBean result type. Both need a non-null
 * view and call its onRequestStart before the request. Each call fires its own start hook, and
 * nothing here stops two requests from running at once.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.FeedbackApi;
import com.bl.blwx.httpbean.BLFanKuiWxBean;
import com.bl.blwx.httpbean.BLFeedBackNumBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class FeedbackPresenter extends BasePresenter {
    FeedbackApi model;

    public FeedbackPresenter(ApiCallback callback){
        this.view = callback;
        model =new FeedbackApi();
    }

    /**
     * Sends content and type unchanged; empty or null content is not rejected here.
     */
    public void submitFeedback(String content, String type) {
        if (view != null) {
            view.onRequestStart();
            model.submitFeedback(content, type, new HttpResultCallback<BLFanKuiWxBean>(view));
        }
    }

    public void loadFeedbackNum() {
        if (view != null) {
            view.onRequestStart();
            model.getFeedbackNum(new HttpResultCallback<BLFeedBackNumBean>(view));
        }
    }
}
