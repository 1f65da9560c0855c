/*
 * Monthly exams through one YueKaoApi: a page of the list as BLYueKaoListBean and one exam's
 * details as BLYueKaoInfoBean, both delivered to the constructor's view.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.YueKaoApi;
import com.bl.blwx.httpbean.BLYueKaoInfoBean;
import com.bl.blwx.httpbean.BLYueKaoListBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class YueKaoPresenter extends BasePresenter {
    private YueKaoApi model;
    public YueKaoPresenter(ApiCallback callback) {
        this.view = callback;
        model = new YueKaoApi();
    }
    /**
     * One page of the monthly exams of the stored column.
     */
    public void getYueKaoList(int page, int pageSize) {
        // No column is passed here; page and pageSize are the only arguments.
        if (view != null) {
            view.onRequestStart();
            model.getYueKaoList(page, pageSize, new HttpResultCallback<BLYueKaoListBean>(view));
        }
    }
    /**
     * Title, scores, duration and introduction of one monthly exam.
     */
    public void getYueKaoInfo(String testId) {
        // testId is forwarded unchanged.
        if (view != null) {
            view.onRequestStart();
            model.getYueKaoInfo(testId, new HttpResultCallback<BLYueKaoInfoBean>(view));
        }
    }
}
