package com.bl.blwx.presenter;

import com.bl.blwx.network.ApiCallback;

/**
 * Holds the screen that receives a presenter's results.
 */
public class BasePresenter {

    protected ApiCallback view;
}
