/*
 * Two report fetches over one ReportApi. getReports calls getBaoGao with a paper log id and a
 * type, and getYueKaoReport calls getYueKaoBaoGao with a log id alone. Replies arrive as
 * BLBaoGaoBean and BLYueKaoBaoGaoBean.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.ReportApi;
import com.bl.blwx.httpbean.BLBaoGaoBean;
import com.bl.blwx.httpbean.BLYueKaoBaoGaoBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class ReportListPresenter extends BasePresenter {
    private ReportApi model;
    public ReportListPresenter(ApiCallback callback) {
        this.view = callback;
        model = new ReportApi();
    }
    /**
     * The answer report of a finished paper.
     */
    public void getReports(int logId, int type) {
        // logId and type are sent unchecked.
        if (view != null) {
            view.onRequestStart();
            model.getBaoGao(logId, type, new HttpResultCallback<BLBaoGaoBean>(view));
        }
    }
    /**
     * The report of a monthly exam.
     */
    public void getYueKaoReport(int logId) {
        // Only the log id goes out here; this call takes no type.
        if (view != null) {
            view.onRequestStart();
            model.getYueKaoBaoGao(logId, new HttpResultCallback<BLYueKaoBaoGaoBean>(view));
        }
    }
}
