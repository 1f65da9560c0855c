/*
 * Sends a question's note text to AddNodeApi. It first tells the screen that a request has
 * started, then passes a result callback built on the same screen. Nothing is sent when no screen
 * is set.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.AddNodeApi;
import com.bl.blwx.httpbean.BLAddNodeBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class AddNodePresenter extends BasePresenter {
    private AddNodeApi model;
    public AddNodePresenter(ApiCallback callback) {
        this.view = callback;
        model = new AddNodeApi();
    }
    /**
     * Saves the text of the note on a question.
     */
    public void addNode(String questionId, String content) {
        if (view != null) {
            view.onRequestStart();
            model.addNode(questionId, content, new HttpResultCallback<BLAddNodeBean>(view));
        }
    }
}
