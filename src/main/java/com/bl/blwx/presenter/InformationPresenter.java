/*
 * Fetches the information types through getInformationTypeList and a page of items through
 * getInformationList. Each callback is typed with its own bean, BLMyInformationTypeListBean or
 * BLMyInformationListBean. The model is private and created once per presenter, so both calls
 * share it.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.InformationApi;
import com.bl.blwx.httpbean.BLMyInformationListBean;
import com.bl.blwx.httpbean.BLMyInformationTypeListBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class InformationPresenter extends BasePresenter {
    /**
     * Created in the constructor and never reassigned, so it is never null.
     */
    private InformationApi model;

    public InformationPresenter(ApiCallback callback) {
        this.view = callback;
        model = new InformationApi();
    }

    public void loadInformationTypes() {
        if (view != null) {
            view.onRequestStart();
            model.getInformationTypeList(new HttpResultCallback<BLMyInformationTypeListBean>(view));
        }
    }

    /**
     * page, pageSize and downtypeId reach getInformationList unchanged, and page bounds are not
     * checked here.
     */
    public void loadInformationList(int page, int pageSize, int downtypeId) {
        if (view != null) {
            view.onRequestStart();
            model.getInformationList(page, pageSize, downtypeId, new HttpResultCallback<BLMyInformationListBean>(view));
        }
    }
}
