package com.bl.blwx.presenter;

import com.bl.blwx.api.NoticeApi;
import com.bl.blwx.httpbean.BLNoticeListBean;
import com.bl.blwx.httpbean.BLNoticeSubjectBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

/**
 * Study guides and exam notices: the notice types (tabs) and the notices of one type.
 */
public class NoticePresenter extends BasePresenter {
    private NoticeApi model;

    public NoticePresenter(ApiCallback callback) {
        this.view = callback;
        model = new NoticeApi();
    }

    public void getNoticeSubjects() {
        if (view != null) {
            view.onRequestStart();
            model.getNoticeSubjects(new HttpResultCallback<BLNoticeSubjectBean>(view));
        }
    }

    /**
     * One page of the notices of typeId; page and pageSize are sent as given.
     */
    public void getNoticeList(int page, int pageSize, int typeId) {
        if (view != null) {
            view.onRequestStart();
            model.getNoticeList(page, pageSize, typeId, new HttpResultCallback<BLNoticeListBean>(view));
        }
    }
}
