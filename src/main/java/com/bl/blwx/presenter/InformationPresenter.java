package com.bl.blwx.presenter;

import com.bl.blwx.api.InformationApi;
import com.bl.blwx.httpbean.BLMyInformationListBean;
import com.bl.blwx.httpbean.BLMyInformationTypeListBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class InformationPresenter extends BasePresenter {
    private InformationApi model;

    public InformationPresenter(ApiCallback callback) {
        this.view = callback;
        model = new InformationApi();
    }

    /**
     * Loads the information type list with a callback typed to BLMyInformationTypeListBean;
     * skipped when no view is attached.
     */
    public void loadInformationTypes() {
        if (view != null) {
            view.onRequestStart();
            model.getInformationTypeList(new HttpResultCallback<BLMyInformationTypeListBean>(view));
        }
    }

    /**
     * time_type, page and page_size reach getInformationList unchanged, and page bounds are not
     * checked here.
     */
    public void loadInformationList(int time_type, int page, int page_size) {
        if (view != null) {
            view.onRequestStart();
            model.getInformationList(time_type, page, page_size, new HttpResultCallback<BLMyInformationListBean>(view));
        }
    }
}
