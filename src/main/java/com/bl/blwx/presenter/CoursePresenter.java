/*
 * Drives two ClassBuyApi requests: buyCourse goes through getKeCheng with a BLKeChengBean result,
 * and loadClassTypes through getBuyClassType with a BLBuyClassTypeBean result. Each call checks
 * that a view is attached, fires onRequestStart, then passes a new HttpResultCallback built on
 * that view.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.ClassBuyApi;
import com.bl.blwx.httpbean.BLBuyClassTypeBean;
import com.bl.blwx.httpbean.BLKeChengBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class CoursePresenter extends BasePresenter {
    ClassBuyApi model;

    public CoursePresenter(ApiCallback callback) {
        this.view = callback;
        model = new ClassBuyApi();
    }

    public void buyCourse(String goodsId, String classType, String remarks, String tutorCode, String activityId) {
        if (view != null) {
            view.onRequestStart();
            // Arguments pass in the same order as the parameters, unvalidated.
            model.getKeCheng(goodsId, classType, remarks, tutorCode, activityId, new HttpResultCallback<BLKeChengBean>(view));
        }
    }

    public void loadClassTypes(){
        if (view != null) {
            view.onRequestStart();
            model.getBuyClassType(new HttpResultCallback<BLBuyClassTypeBean>(view));
        }
    }
}
