/*
 * WebView whose constructors all pass the context through createCompatContext before the
 * superclass sees it. On API 21 and 22 only, a context made by createConfigurationContext from an
 * empty Configuration is used instead; other levels keep the caller's context.
 */
package cn.talreno.h5plus;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(createCompatContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(createCompatContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(createCompatContext(context), attrs, defStyle);
    }


    /**
     * Static because it runs inside the super(...) argument, before the instance exists.
     */
    private static Context createCompatContext(Context context) {
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP)
                || (Build.VERSION.SDK_INT== Build.VERSION_CODES.LOLLIPOP_MR1)) {
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }

}
