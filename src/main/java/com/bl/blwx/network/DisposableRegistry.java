/*
 * Contract for tracking Rx subscriptions per target so they can be disposed later.
 */
package com.bl.blwx.network;

import io.reactivex.disposables.Disposable;

/**
 * 管理rx的dispose，解决主动或者被动rx的没有取消订阅而造成的问题
 */
public interface DisposableRegistry<T> {
    void add(T target, Disposable disposable);
    void remove(T target);
    void dispose(T target);
    void disposeAll();
}
