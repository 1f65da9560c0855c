package com.bl.blwx.presenter;

import com.bl.blwx.api.ChapterApi2;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class ClassListPresenter extends BasePresenter {
    ChapterApi2 model;

    public ClassListPresenter(ApiCallback callback) {
        this.view = callback;
        model = new ChapterApi2();
    }

    /**
     * Chapter tree of the bought class (/api/lesson/classList); classId is sent as given.
     */
    public void getClassList(String classId) {
        if (view != null) {
            view.onRequestStart();
            model.getChapter(classId, new HttpResultCallback<>(view));
        }
    }

    /**
     * Chapter tree of a free open class (/api/lesson/classListOpen); an empty classId is left out.
     */
    public void getClassDetail(String classId) {
        if (view != null) {
            view.onRequestStart();
            model.getChapterByClass(classId, new HttpResultCallback<>(view));
        }
    }
}
