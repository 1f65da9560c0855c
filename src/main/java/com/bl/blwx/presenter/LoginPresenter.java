/*
 * Sends a login through LoginApi.login with a BLLoginBean result type, and fetches BLOffsBean data
 * via getOffs. Both methods need a non-null view, call its onRequestStart, then issue the request.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.LoginApi;
import com.bl.blwx.httpbean.BLLoginBean;
import com.bl.blwx.httpbean.BLOffsBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class LoginPresenter extends BasePresenter {
   private LoginApi model;
    public LoginPresenter(ApiCallback callback){
        this.view = callback;
        model =new LoginApi();
    }
    /**
     * name and password pass through unchanged and unchecked.
     */
    public void login(String name, String password) {
        if (view!=null){
            view.onRequestStart();
            model.login(name, password, new HttpResultCallback<BLLoginBean>(view));
        }
    }
    public void loadOffs() {
        if (view!=null){
            view.onRequestStart();
            model.getOffs( new HttpResultCallback<BLOffsBean>(view));
        }
    }
}
