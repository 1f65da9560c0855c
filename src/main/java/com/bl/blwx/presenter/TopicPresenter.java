package com.bl.blwx.presenter;

import com.bl.blwx.api.TypeChangeApi;
import com.bl.blwx.httpbean.BLTypeChangeBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

/**
 * Switches the logged-in user to another column; the answer carries the user's bought class of
 * that column.
 */
public class TopicPresenter extends BasePresenter {
    TypeChangeApi model;

    public TopicPresenter(ApiCallback callback) {
        this.view = callback;
        model = new TypeChangeApi();
    }

    public void getTopic(String columnId) {
        if (view != null) {
            view.onRequestStart();
            model.getTypeChange(columnId, new HttpResultCallback<BLTypeChangeBean>(view));
        }
    }
}
