/*
 * Adapts an RxJava Observer to ResultCallback. The subscription's Disposable is registered in
 * DisposableRegistryImpl under the callback's target, and each emitted value goes to onSuccess.
 * Failures are turned into a message and a code for onError. Completion does nothing.
 */
package com.bl.blwx.network;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class HttpObserver<T> implements Observer<T> {

    private ResultCallback<T> callback;

    public HttpObserver(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable disposable) {
        DisposableRegistryImpl.getInstance().add(callback.getTarget(), disposable);
    }

    @Override
    public void onNext(T t) {
        callback.onSuccess(t);
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();

        // HTTP 500 and 404 get a fixed server-error text. Connection failures and timeouts report
        // code 0, and ApiException passes on the server's own message and code.
        if (throwable instanceof HttpException) {
            int statusCode = ((HttpException) throwable).code();
            // Other HTTP status codes report the exception message with their status code.
            if ( statusCode == 500 || statusCode == 404) {
                callback.onError("服务器出错", statusCode);
            } else {
                callback.onError(throwable.getMessage(), statusCode);
            }
        } else if (throwable instanceof ConnectException) {//connect exception
            callback.onError("网络断开,请打开网络!", 0);
        } else if (throwable instanceof SocketTimeoutException) {
            callback.onError("网络连接超时!!", 0);
        } else if (throwable instanceof ApiException) {
            ApiException exception = (ApiException) throwable;
            callback.onError(exception.getMessage(), exception.getCode());
        } else {
            callback.onError( throwable.getMessage(), 0);
        }
    }
}
