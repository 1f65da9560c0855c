package com.bl.blwx.presenter;

import com.bl.blwx.api.ChapterListApi;
import com.bl.blwx.httpbean.BLZhangJieListBean;
import com.bl.blwx.httpbean.BLZhenTiBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class ChapterListPresenter extends BasePresenter {
    private ChapterListApi model;
    public ChapterListPresenter(ApiCallback callback) {
        this.view = callback;
        model = new ChapterListApi();
    }
    /**
     * Loads the chapter tree of the given mold (0 = chapter practice).
     */
    public void getZhangJieList(int mold) {
        if (view != null) {
            view.onRequestStart();
            model.getZhangJieList(mold, new HttpResultCallback<BLZhangJieListBean>(view));
        }
    }
    /**
     * Loads the paper list of the given mold (1 = past papers, 2 = mock exams).
     */
    public void getZhenTiList(int mold) {
        if (view != null) {
            view.onRequestStart();
            model.getZhenTiList(mold, new HttpResultCallback<BLZhenTiBean>(view));
        }
    }
}
