/*
 * Operations for replacing a screen's content view with another view and restoring the original.
 */
package com.bl.blwx.statelayout;

import android.content.Context;
import android.view.View;

public interface StateHost {
    View getCurrentView();
    View inflateView(int layout);
    void showLayoutById(int layoutId);
    void setCurrentView(View view);
    void restore();
    Context getContext();
    View getOriginalView();
}
