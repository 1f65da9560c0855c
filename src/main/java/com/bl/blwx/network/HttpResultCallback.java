/*
 * Bridges ResultCallback to ApiCallback for beans extending BaseHttpBean, routing on the bean's
 * own code. Code 0 reports its message as an error, 100 as a warning and 200 as success. A null
 * bean reports the no-data string resource id. When an ApiCallback is set, onFinish follows each
 * outcome.
 */
package com.bl.blwx.network;

import android.text.TextUtils;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.BaseHttpBean;

public class HttpResultCallback<T extends BaseHttpBean> extends ResultCallback<T> {

    private ApiCallback<T> callback;

    private Object target;

    /**
     * The registry key is the ApiCallback, not the target field, so disposing by that callback
     * cancels its requests.
     */
    @Override
    public Object getTarget() {
        return getCallback();
    }

    public ApiCallback<T> getCallback() {
        return callback;
    }

    public HttpResultCallback(ApiCallback<T> callback) {
        this.callback = callback;
    }

    public HttpResultCallback(Object target,ApiCallback<T> callback) {
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void onSuccess(T bean) {
        if (callback != null) {
            if(bean!=null){
                // Codes other than 0, 100 and 200 make no result call, only onFinish; empty
                // messages for 0 or 100 are skipped.
                if (0 == bean.getCode()) {
                    String msg = bean.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        callback.onErrorMessage(msg);
                    }
                }else if (100 == bean.getCode()) {
                    String msg = bean.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        callback.onWarning(msg);
                    }
                }else if (200 == bean.getCode()) {
                    if(target!=null){
                        callback.onSuccessWithTag(target,bean);
                    }else {
                        callback.onSuccess(bean);
                    }
                }
            }else {
                callback.onErrorCode(R.string.strNoData);
            }
            callback.onFinish();
        }
    }

    @Override
    public void onError(String errorContent, int errorCode) {
        if (callback != null) {
            // Code 100 becomes a warning here as in onSuccess; every other code, including HTTP
            // status codes, becomes an error message.
            if(errorCode==100){
                callback.onWarning(errorContent);
            }else {
                callback.onErrorMessage(errorContent);
            }
            callback.onFinish();
        }
    }
}
