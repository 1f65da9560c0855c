package com.bl.blwx.presenter;

import com.bl.blwx.api.UpgradeApi;
import com.bl.blwx.httpbean.BLUpgradeBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

/**
 * The update check made when the home screen opens: asks for the newest version.
 */
public class ScorePresenter extends BasePresenter {
    private UpgradeApi model;

    public ScorePresenter(ApiCallback callback) {
        this.view = callback;
        model = new UpgradeApi();
    }

    /**
     * version is the installed versionName.
     */
    public void getScore(String version) {
        if (view != null) {
            view.onRequestStart();
            model.checkUpgrade(version, new HttpResultCallback<BLUpgradeBean>(view));
        }
    }
}
