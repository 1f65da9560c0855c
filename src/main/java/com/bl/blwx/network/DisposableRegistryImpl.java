/*
 * Process-wide registry that maps a target object to the Rx Disposable of a subscription, holding
 * both only through weak references so the registry does not keep either alive. HttpObserver adds
 * an entry when a subscription starts. dispose(target) or disposeAll() later cancels still-active
 * subscriptions and drops their entries, while remove(target) drops entries without cancelling.
 * Entries are matched by equals on the referent, so several entries may share one target.
 */
package com.bl.blwx.network;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import io.reactivex.disposables.Disposable;

public class DisposableRegistryImpl implements DisposableRegistry<Object> {
    private static volatile DisposableRegistryImpl instance;

    private DisposableRegistryImpl() {
        disposables =new androidx.collection.ArrayMap<>();
    }

    /**
     * Double-checked lazy init; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static DisposableRegistryImpl getInstance() {
        if (instance == null) {
            synchronized (DisposableRegistryImpl.class) {
                if (instance == null) {
                    instance = new DisposableRegistryImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Each add creates a new WeakReference key, and WeakReference compares by identity, so
     * repeated adds for one target make separate entries instead of replacing one. Entries whose
     * target was collected never match a lookup and stay until disposeAll or clear.
     */
    private androidx.collection.ArrayMap<WeakReference<Object>, WeakReference<Disposable>> disposables;

    @Override
    public void add(Object target, Disposable disposable) {
        disposables.put(new WeakReference<Object>(target), new WeakReference<Disposable>(disposable));
    }

    @Override
    public void remove(Object target) {
        if (!disposables.isEmpty()) {
            // 键是弱引用，需按引用的对象查找
            Iterator<WeakReference<Object>> iterator = disposables.keySet().iterator();
            while (iterator.hasNext()) {
                WeakReference<Object> objectWeakReference = iterator.next();
                if (objectWeakReference != null && target != null && target.equals(objectWeakReference.get())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Drops every entry without disposing any subscription.
     */
    public void clear() {
        if (!disposables.isEmpty()) {
            disposables.clear();
        }
    }

    @Override
    public void dispose(Object target) {
        // A null target would match nothing, so it returns early.
        if (target == null) return;
        if (disposables.isEmpty()) return;
        Object key;
        Disposable disposable;
        Iterator<WeakReference<Object>> iterator = disposables.keySet().iterator();
        while (iterator.hasNext()) {
            WeakReference<Object> objectWeakReference = iterator.next();
            if(objectWeakReference!=null){
                key = objectWeakReference.get();
                if(target.equals(key)){
                    disposable = disposables.get(objectWeakReference).get();
                    // Every matching entry is removed; its disposable is disposed here if still
                    // active.
                    if(disposable!=null && !disposable.isDisposed()){
                        disposable.dispose();
                    }
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void disposeAll() {
        // Entries whose Disposable was collected or already disposed are removed too, without a
        // dispose call.
        if (disposables.isEmpty()) return;
        Disposable disposable;
        Iterator<WeakReference<Object>> iterator = disposables.keySet().iterator();
        while (iterator.hasNext()) {
            WeakReference<Object> objectWeakReference = iterator.next();
            if(objectWeakReference!=null){
                disposable = disposables.get(objectWeakReference).get();
                if(disposable!=null && !disposable.isDisposed()){
                    disposable.dispose();
                }
                iterator.remove();
            }
        }

    }
}
