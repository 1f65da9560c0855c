// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it decodes and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Where the SDK draws the video; it stays blank here.
 */
public class GSVideoView extends View {

    public enum RenderMode {
        RM_FILL_CENTER_CROP
    }

    private RenderMode renderMode = RenderMode.RM_FILL_CENTER_CROP;

    public GSVideoView(Context context) {
        super(context);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
    }

    /**
     * Clears the view to its background, the look it has before any video arrives.
     */
    public void renderDefault() {
        invalidate();
    }
}
