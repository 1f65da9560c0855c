package com.bl.blwx.adapter;

import android.content.Context;

import com.bl.blwx.httpbean.ListBean;

import java.util.List;

/**
 * Latest bookmarked questions. Rows and taps are those of the full bookmark list, ErrorListAdapter
 * (type, first title line, points, counts and time; a tap reports the row position).
 */
public class CollectionListAdapter extends ErrorListAdapter {

    public CollectionListAdapter(List<ListBean> items, Context context) {
        super(items, context);
    }
}
