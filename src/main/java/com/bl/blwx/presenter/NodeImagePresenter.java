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
     * Issues deleteNodeImage with studentId and imagePath in that order. Nothing at all runs when
     * no view is attached.
     */
    public void deleteNodeImage(String studentId, String imagePath) {
        if (view != null) {
            view.onRequestStart();
            model.deleteNodeImage(studentId, imagePath, new HttpResultCallback<>(view));
        }
    }
}
