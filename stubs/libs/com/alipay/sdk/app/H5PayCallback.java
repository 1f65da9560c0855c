// Plain billing stand-in for the Alipay SDK (not served by any registry): the callback of an
// intercepted H5 payment. The stand-in PayTask never intercepts, so it is never called.
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {

    void onPayResult(H5PayResultModel result);
}
