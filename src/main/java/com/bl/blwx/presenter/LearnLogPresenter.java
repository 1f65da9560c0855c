package com.bl.blwx.presenter;

import com.bl.blwx.api.LearnLogApi;
import com.bl.blwx.httpbean.BLlearnLogBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

/**
 * Reports watching time (the learning log) of a lesson or a live replay. The reply carries the
 * log id the following reports of the same video send.
 */
public class LearnLogPresenter extends BasePresenter {
    private LearnLogApi model;

    public LearnLogPresenter(ApiCallback callback) {
        this.view = callback;
        model = new LearnLogApi();
    }

    /**
     * type "0" is a recorded lesson, "1" a live or replay; logId "0" starts a new log. nowTime is
     * the position in seconds. The report runs while the video plays, so it shows no loading
     * dialog.
     */
    public void uploadLearnLog(String id, String type, String logId, int nowTime, String classId, int pastYearType) {
        if (view != null) {
            model.uploadLearnLog(id, type, logId, nowTime, classId, pastYearType, new HttpResultCallback<BLlearnLogBean>(view));
        }
    }
}
