package com.bl.blwx.presenter;

import com.bl.blwx.api.ClassificationApi;
import com.bl.blwx.httpbean.BLClassificationBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

/**
 * Loads the column (exam direction) tree, with the user's current column marked as selected.
 */
public class ClassificationPresenter extends BasePresenter {
    ClassificationApi model;

    public ClassificationPresenter(ApiCallback callback) {
        this.view = callback;
        model = new ClassificationApi();
    }

    public void getClassification() {
        if (view != null) {
            view.onRequestStart();
            model.getClassification(new HttpResultCallback<BLClassificationBean>(view));
        }
    }
}
