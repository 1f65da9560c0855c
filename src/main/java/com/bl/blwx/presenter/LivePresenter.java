package com.bl.blwx.presenter;

import com.bl.blwx.api.TodayLiveApi;
import com.bl.blwx.httpbean.BLTodayLiveBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

/**
 * Loads live classes: the lives of one month for the calendar, and the paged today/recent lists.
 * The column ids are sent only for guests (TodayLiveApi adds them when logged out).
 */
public class LivePresenter extends BasePresenter {
    TodayLiveApi model;

    public LivePresenter(ApiCallback callback) {
        this.view = callback;
        model = new TodayLiveApi();
    }

    /**
     * The lives of month ("yyyy-MM") for group columnId and class columnSonId.
     */
    public void getLive(String month, String columnId, String columnSonId) {
        if (view != null) {
            view.onRequestStart();
            model.getTodayLiveByTime(month, columnId, columnSonId, new HttpResultCallback<BLTodayLiveBean>(view));
        }
    }

    /**
     * One page of lives: type 0 today, 1 recent.
     */
    public void getLiveList(int type, int page, int pageSize, String columnId, String columnSonId) {
        if (view != null) {
            view.onRequestStart();
            model.getTodayLives(type, page, pageSize, columnId, columnSonId, new HttpResultCallback<BLTodayLiveBean>(view));
        }
    }
}
