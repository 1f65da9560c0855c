package com.bl.blwx.presenter;

import com.bl.blwx.api.ChapterApi;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class PastYearPresenter extends BasePresenter {
    ChapterApi model;

    public PastYearPresenter(ApiCallback callback) {
        this.view = callback;
        model = new ChapterApi();
    }

    /**
     * Batch years of the bought class's past courses.
     */
    public void getPastYearSubjects() {
        if (view != null) {
            view.onRequestStart();
            model.getPastYearSubjects(new HttpResultCallback<>(view));
        }
    }

    /**
     * Chapter tree of one batch year of the bought class.
     */
    public void getChapter(int batchYear) {
        if (view != null) {
            view.onRequestStart();
            model.getChapters(batchYear, new HttpResultCallback<>(view));
        }
    }
}
