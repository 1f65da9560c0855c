// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it decodes and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Where the SDK draws the shared document; it stays blank here.
 */
public class GSDocViewGx extends View {

    private boolean fill;

    public GSDocViewGx(Context context) {
        super(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Documents are drawn filling the view.
     */
    public void showFillView() {
        fill = true;
        invalidate();
    }
}
