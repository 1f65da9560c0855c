package com.bl.blwx.presenter;

import com.bl.blwx.api.MessageApi;
import com.bl.blwx.httpbean.BLMessageInfoBean;
import com.bl.blwx.httpbean.BLNotificationBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

/**
 * The member's messages: a page of the list (with each message's read state) and one message.
 */
public class NotificationPresenter extends BasePresenter {
    private MessageApi model;

    public NotificationPresenter(ApiCallback callback) {
        this.view = callback;
        model = new MessageApi();
    }

    /**
     * One page of messages; shebei names the device type the list is for.
     */
    public void getNotifications(int page, int pageSize, int shebei) {
        if (view != null) {
            view.onRequestStart();
            model.getNotifications(page, pageSize, shebei, new HttpResultCallback<BLNotificationBean>(view));
        }
    }

    public void getMessageInfo(String messageId) {
        if (view != null) {
            view.onRequestStart();
            model.getMessageInfo(messageId, new HttpResultCallback<BLMessageInfoBean>(view));
        }
    }
}
