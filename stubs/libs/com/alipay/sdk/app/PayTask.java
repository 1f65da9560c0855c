// Plain billing stand-in for the Alipay SDK (not served by any registry): no payment is ever made
// here. It never takes over a page's URL, so the cashier page keeps loading in the WebView and no
// payment result is ever reported; only the members the app calls exist.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Would hand an Alipay H5 pay URL to the Alipay app; the stand-in never does, so it answers
     * false (not intercepted) and callback is never called: the order stays unpaid.
     */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        return false;
    }
}
