/*
 * Generic two-argument comparison contract, also redeclaring equals from Object.
 */
package com.bl.blwx.network;

public interface Comparer<T> {

    @Override
    boolean equals(Object obj);

    int compare(T x, T y);
}
