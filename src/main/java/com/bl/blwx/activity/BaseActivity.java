/*
 * Base class for screens that also act as the callback for their own network requests. In onCreate
 * every screen sets its layout, binds its views, creates a loading dialog and then runs initView,
 * in that order. The screen is tracked in ActivityStack from create to destroy. By default the
 * callbacks toast messages and errors, show and hide the loading dialog around requests, and force
 * a logout on warnings. onSuccess and onSuccessWithTag do nothing until a subclass overrides them.
 */
package com.bl.blwx.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bl.blwx.R;
import com.bl.blwx.customview.LoadingDialog;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.network.DisposableRegistryImpl;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.utils.ActivityStack;
import com.bl.blwx.utils.ScreenUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseActivity<T extends BaseHttpBean> extends AppCompatActivity implements ApiCallback<T> {

    private Unbinder unbinder;
    protected LoadingDialog loadingDialog;
    protected Activity activity;
    public boolean enabled=false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // setContentView must come before ButterKnife.bind, which looks the bound views up in this
        // layout. bind must come before initView, which subclasses use to fill those views.
        setContentView(getLayoutId());
        PushAgent.getInstance(activity).onAppStart();
        configureStatusBar();
        unbinder = ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this, getString(R.string.strLoading), true, null);
        initView();
        ActivityStack.getInstance().addActivity(this);
    }

    protected void configureStatusBar() {
        ScreenUtils.setStatusBar(this);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onDestroy() {
        // This activity's requests are disposed here, not on pause, so a screen left before its
        // first answer still shows it on return.
        DisposableRegistryImpl.getInstance().dispose(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        unbinder.unbind();
        ActivityStack.getInstance().removeActivity(this);
    }


    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onMessage2(String data) {
        ToastUtil.show(data);
    }

    @Override
    public void onSuccessWithTag(Object tag, T data) {

    }

    @Override
    public void onErrorCode(int errorCode) {
        // errorCode is read as a string resource id, so it must name an existing string or
        // getString throws.
        ToastUtil.show(getResources().getString(errorCode));
    }

    @Override
    public void onErrorMessage(String errorMessage) {
        ToastUtil.show(errorMessage);
    }

    @Override
    public void onRequestStart() {
        loadingDialog.show();
    }

    @Override
    public void onFinish() {
        loadingDialog.hide();
    }

    /**
     * 强制退出
     *
     * @param errorMessage
     */
    @Override
    public void onWarning(String errorMessage) {
        SessionPrefs.forceLogout(BaseActivity.this, errorMessage,1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause below so Umeng analytics can measure each visit to this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
