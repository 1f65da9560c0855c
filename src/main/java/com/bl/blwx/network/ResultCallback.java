/*
 * Abstract receiver of one request's result or error, plus the target used to register its
 * subscription.
 */
package com.bl.blwx.network;

/**
 * 用于回调请求结果
 */
public abstract class ResultCallback<T> {

    /**
     * 请求成功回调
     */
    public abstract void onSuccess(T bean);

    /**
     * web 业务错误回调
     */
    public abstract void onError(String errorContent, int errorCode);

    public abstract Object getTarget();
}
