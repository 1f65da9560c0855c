package com.bl.blwx.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bl.blwx.R;
import com.bl.blwx.customview.LoadingDialog;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.DisposableRegistryImpl;
import com.bl.blwx.prefs.SessionPrefs;

/**
 * Base for fragments that get network results through ApiCallback. Loads data once, when the view
 * exists and the page is visible, and again on return when a pause cancelled a request.
 */
public abstract class BaseFragment<T extends BaseHttpBean> extends Fragment implements ApiCallback<T> {


    protected Activity activity;
    // Subclasses read the host activity under these names too.
    protected Activity context;
    protected Activity mContext;
    protected LoadingDialog loadingDialog;
    private Unbinder unbinder;
    protected boolean isVisibleToUser;
    protected boolean isViewCreated;
    protected boolean isDataLoaded;
    private int pendingRequests;
    protected View rootView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes are not applied against a
        // container.
        rootView = inflater.inflate(getLayoutId(), null);
        activity = getActivity();
        context = mContext = activity;
            loadingDialog = new LoadingDialog(activity, getString(R.string.strLoading), true, null);
        // Views must be bound before initView() reads them.
        unbinder = ButterKnife.bind(this, rootView);
        initView();//初始化view
        return rootView;
    }

    public abstract int getLayoutId();

    /**
     * Subclasses set up their views in initView or, under its other name, in initViews.
     */
    public void initView() {
        initViews();
    }

    public void initViews() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Either this or the visibility hint may come last. Both call lazyLoad, so loading starts
        // when the second arrives.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound view fields are null from here on.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        lazyLoad();
    }

    public void loadData() {
    }

    public boolean lazyLoad() {//判断是否允许请求网络数据
        return loadIfNeeded(false);
    }

    public boolean loadIfNeeded(boolean force) {
        // force reloads after an earlier load. isDataLoaded is set once the request is sent,
        // whatever its outcome; only a pause that cancels a request clears it.
        if (isVisibleToUser && isViewCreated && (!isDataLoaded || force)) {
            loadData();
            return isDataLoaded = true;
        }
        return false;
    }

    @Override
    public void onRequestStart() {
        pendingRequests++;
        loadingDialog.show();
    }

    @Override
    public void onFinish() {
        if (pendingRequests > 0) {
            pendingRequests--;
        }
        loadingDialog.hide();
    }

    @Override
    public void onSuccess(T baseResult) {
        onDataLoaded(baseResult);
    }

    /**
     * The success result, under the name most subclasses handle it by.
     */
    public void onDataLoaded(T result) {
    }

    @Override
    public void onSuccessWithTag(Object tag, T result) {

    }

    @Override
    public void onMessage2(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onErrorCode(int code) {
        // code must be a string resource id.
        ToastUtil.show(getResources().getString(code));
    }

    @Override
    public void onErrorMessage(String message) {
        // Error messages containing this phrase are not shown.
        if (!TextUtils.isEmpty(message) && !message.contains("您购买的班型已到期")) {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onWarning(String message) {
        // Any warning forces a logout that carries the message.
        SessionPrefs.forceLogout(activity, message,1);
    }

    @Override
    public void onPause() {
        // Requests registered for this fragment are disposed on every pause, so their callbacks
        // may not arrive.
        DisposableRegistryImpl.getInstance().dispose(this);//切换页面时取消请求
        if (pendingRequests > 0) {
            // The disposed requests never finished, so the data is requested again later.
            pendingRequests = 0;
            isDataLoaded = false;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }
}
