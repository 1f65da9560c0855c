package com.bl.blwx.presenter;

import com.bl.blwx.api.PersonalInfoApi;
import com.bl.blwx.httpbean.BLPersonalBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

/**
 * Saves the profile (nickname and sex) through PersonalInfoApi; the result is a BLPersonalBean.
 */
public class PersonalInfoPresenter extends BasePresenter {
    private PersonalInfoApi model;

    public PersonalInfoPresenter(ApiCallback callback) {
        this.view = callback;
        model = new PersonalInfoApi();
    }

    /**
     * Sends the nickname and sex ("男"/"女") unchanged; skipped when no view is attached.
     */
    public void updatePersonalInfo(String userName, String sex) {
        if (view != null) {
            view.onRequestStart();
            model.updatePersonalInfo(userName, sex, new HttpResultCallback<BLPersonalBean>(view));
        }
    }
}
