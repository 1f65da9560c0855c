/*
 * Routes four PersonalInfoApi2 requests: addPersonal sends educational, school and address;
 * loadTesting passes class_id to openTest; loadContract calls getContract; fetchData calls
 * getSign. Each method checks for a view, fires onRequestStart, then passes a new
 * HttpResultCallback built on that view. They share no state beyond view and model, so they can be
 * called in any order.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.PersonalInfoApi2;
import com.bl.blwx.httpbean.BLAddPersonalBean;
import com.bl.blwx.httpbean.BLContractBean;
import com.bl.blwx.httpbean.BLTestingBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class StudyPresenter extends BasePresenter {
    PersonalInfoApi2 model;

    public StudyPresenter(ApiCallback callback) {
        this.view = callback;
        model = new PersonalInfoApi2();
    }

    public void addPersonal(String educational, String school, String address) {
        if (view != null) {
            view.onRequestStart();
            model.addPersonal(educational, school, address, new HttpResultCallback<BLAddPersonalBean>(view));
        }
    }

    public void loadTesting(String class_id) {
        if (view != null) {
            view.onRequestStart();
            model.openTest(class_id, new HttpResultCallback<BLTestingBean>(view));
        }
    }

    public void loadContract() {
        if (view != null) {
            view.onRequestStart();
            model.getContract(new HttpResultCallback<BLContractBean>(view));
        }
    }

    /**
     * Unlike the other methods, its callback type is inferred from getSign rather than written
     * out.
     */
    public void fetchData() {
        if (view != null) {
            view.onRequestStart();
            model.getSign(new HttpResultCallback<>(view));
        }
    }
}
