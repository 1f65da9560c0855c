/*
 * Receives HTTP request outcomes: success with or without a tag, error code or message, warnings,
 * start and finish.
 */
package com.bl.blwx.network;

/**
 * HTTP 请求的返回回调
 */
public interface ApiCallback<T> {
    void onSuccess(T t);
    void onSuccessWithTag(Object model, T t);
    void onErrorCode(int code);
    void onErrorMessage(String message);
    default void onMessage2(String message) {}
    default void onWarning(String message) {}
    void onRequestStart();
    void onFinish();
}
