// Plain billing stand-in for the Alipay SDK (not served by any registry): the result of an
// intercepted H5 payment. The stand-in never makes one; only the members the app calls exist.
package com.alipay.sdk.util;

public class H5PayResultModel {

    private String returnUrl;

    /**
     * The page to load after the payment, or empty to reload the current one.
     */
    public String getReturnUrl() {
        return returnUrl;
    }
}
