/*
 * Two lookups of answer statistics on one TikuStatisticsApi, one for a question-bank question and
 * one for a monthly-exam question. Both reply with BLTiKuStatisticsBean, so the view handles
 * either result as the same type.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.TikuStatisticsApi;
import com.bl.blwx.httpbean.BLTiKuStatisticsBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class TikuStatisticsPresenter extends BasePresenter {
    private TikuStatisticsApi model;
    public TikuStatisticsPresenter(ApiCallback callback) {
        this.view = callback;
        model = new TikuStatisticsApi();
    }
    /**
     * Answer statistics of one question of the question bank.
     */
    public void getTikuStatistics(String questionId) {
        // The question id is sent as given, after onRequestStart.
        if (view != null) {
            view.onRequestStart();
            model.getTikuStatistics(questionId, new HttpResultCallback<BLTiKuStatisticsBean>(view));
        }
    }
    /**
     * Answer statistics of one question of a monthly exam.
     */
    public void getTikuStatisticsDetail(String questionId) {
        // Takes the same id and reply type as getTikuStatistics but makes a different API call, so
        // pick it by where the question comes from.
        if (view != null) {
            view.onRequestStart();
            model.getTikuStatisticsDetail(questionId, new HttpResultCallback<BLTiKuStatisticsBean>(view));
        }
    }
}
