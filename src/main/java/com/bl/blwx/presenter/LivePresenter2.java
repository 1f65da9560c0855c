package com.bl.blwx.presenter;

import com.bl.blwx.api.LateLearnApi;
import com.bl.blwx.httpbean.BLLateBean;
import com.bl.blwx.httpbean.BLLearnLastBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class LivePresenter2 extends BasePresenter {
    LateLearnApi model;

    public LivePresenter2(ApiCallback callback) {
        this.view = callback;
        model = new LateLearnApi();
    }

    /**
     * Requests the late record, typed as BLLateBean, only after signalling start.
     */
    public void loadLate() {
        if (view != null) {
            view.onRequestStart();
            model.getLate(new HttpResultCallback<BLLateBean>(view));
        }
    }

    /**
     * gradeType, subjectType and pageSize reach getLearnLast unchecked, so a zero or negative
     * pageSize is sent as given.
     */
    public void loadLearnLast(int gradeType, int subjectType , int pageSize) {
        if (view != null) {
            view.onRequestStart();
            model.getLearnLast(gradeType, subjectType, pageSize, new HttpResultCallback<BLLearnLastBean>(view));
        }
    }

}
