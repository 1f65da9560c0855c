package com.bl.blwx.presenter;

import com.bl.blwx.api.BannerApi;
import com.bl.blwx.httpbean.BLAdvantageBannerBean;
import com.bl.blwx.httpbean.BLBannerBean;
import com.bl.blwx.httpbean.BLEventBannerBean;
import com.bl.blwx.httpbean.BLLuckyDrawBean;
import com.bl.blwx.httpbean.BLServiceBannerBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

/**
 * The study home's banner slots (carousel, event pop-up, advantage and service images) and the
 * lucky-draw count, all through one BannerApi. Each result reaches the view as its own bean type.
 */
public class HomePresenter extends BasePresenter {
    BannerApi model;

    public HomePresenter(ApiCallback callback) {
        this.view = callback;
        model = new BannerApi();
    }

    /**
     * The home carousel of the column.
     */
    public void getBanners(String columnId) {
        if (view != null) {
            view.onRequestStart();
            model.getBanners(columnId, new HttpResultCallback<BLBannerBean>(view));
        }
    }

    /**
     * The event pop-up banner of the column.
     */
    public void getEventBanners(String columnId) {
        if (view != null) {
            view.onRequestStart();
            model.getEventBanners(columnId, new HttpResultCallback<BLEventBannerBean>(view));
        }
    }

    /**
     * The advantage image of the column.
     */
    public void getAdvantageBanners(String columnId) {
        if (view != null) {
            view.onRequestStart();
            model.getAdvantageBanners(columnId, new HttpResultCallback<BLAdvantageBannerBean>(view));
        }
    }

    /**
     * The service image of the column.
     */
    public void getServiceBanners(String columnId) {
        if (view != null) {
            view.onRequestStart();
            model.getServiceBanners(columnId, new HttpResultCallback<BLServiceBannerBean>(view));
        }
    }

    /**
     * How many lucky draws the logged-in user has left.
     */
    public void getLuckyDraw() {
        if (view != null) {
            view.onRequestStart();
            model.getLuckyDraw(new HttpResultCallback<BLLuckyDrawBean>(view));
        }
    }
}
