package com.bl.blwx.presenter;

import com.bl.blwx.api.AddNodeApi;
import com.bl.blwx.httpbean.BLAddNodeBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class UserPresenter extends BasePresenter {
    private AddNodeApi model;
    public UserPresenter(ApiCallback callback) {
        this.view = callback;
        model = new AddNodeApi();
    }
    /**
     * Saves the text of the note on a question.
     */
    public void updateUser(String questionId, String content) {
        if (view != null) {
            view.onRequestStart();
            model.addNode(questionId, content, new HttpResultCallback<BLAddNodeBean>(view));
        }
    }
}
