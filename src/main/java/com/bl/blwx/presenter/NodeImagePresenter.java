package com.bl.blwx.presenter;

import com.bl.blwx.api.NodeImageApi;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class NodeImagePresenter extends BasePresenter {
    NodeImageApi model;

    public NodeImagePresenter(ApiCallback callback) {
        this.view = callback;
        model = new NodeImageApi();
    }

    /**
     * Issues deleteNodeImage with questionId and imagePath in that order. Nothing at all runs when
     * no view is attached.
     */
    public void deleteNodeImage(String questionId, String imagePath) {
        if (view != null) {
            view.onRequestStart();
            model.deleteNodeImage(questionId, imagePath, new HttpResultCallback<>(view));
        }
    }
}
