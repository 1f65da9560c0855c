package com.bl.blwx.customview;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * The pull-to-refresh header of the app's lists: ultra-ptr's classic header.
 */
public class PtrClassicListHeader extends PtrClassicDefaultHeader {

    public PtrClassicListHeader(Context context) {
        super(context);
    }

    public PtrClassicListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
