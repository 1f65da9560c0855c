/*
 * Both methods share one PlayerCommentApi and the view set in the constructor. Each signals
 * onRequestStart, then calls the API with a callback typed for its reply: BLPlayerCommentsListBean
 * for a page, BLAddPlayerCommentsBean for a post.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.PlayerCommentApi;
import com.bl.blwx.httpbean.BLAddPlayerCommentsBean;
import com.bl.blwx.httpbean.BLPlayerCommentsListBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

/**
 * Comments on a video: a page of them, and posting one.
 */
public class PlayerCommentPresenter extends BasePresenter {
    private PlayerCommentApi model;

    public PlayerCommentPresenter(ApiCallback callback) {
        this.view = callback;
        model = new PlayerCommentApi();
    }

    /**
     * courseId picks the video; page and pageSize are passed as given.
     */
    public void getComments(int page, int pageSize, String courseId) {
        if (view != null) {
            view.onRequestStart();
            model.getPlayerComments(page, pageSize, courseId, new HttpResultCallback<BLPlayerCommentsListBean>(view));
        }
    }

    /**
     * type 0 comes from the recorded-lesson player, 1 from the replay screen.
     */
    public void addComment(String content, String courseId, int type) {
        // content is not checked here, so an empty comment still goes to the API.
        if (view != null) {
            view.onRequestStart();
            model.addPlayerComment(content, courseId, type, new HttpResultCallback<BLAddPlayerCommentsBean>(view));
        }
    }
}
