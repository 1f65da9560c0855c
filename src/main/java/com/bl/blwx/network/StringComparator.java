/*
 * Orders keys by String.compareTo; non-String arguments fail the cast and nulls throw.
 */
package com.bl.blwx.network;

import java.util.Comparator;

public class StringComparator implements Comparator {

    @Override
    public int compare(Object x, Object y) {
        return compareStrings((String) x, (String) y);
    }

    public int compareStrings(String x, String y) {
        return x.compareTo(y);
    }
}
